/*
 * Notification context that carries either a produced value or a verification report. Code 50
 * marks a value from an activity node or a parameter, and code 55 marks a report for an action.
 * Each constructor fills only one of the two fields and leaves the other null.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Context;

import java.util.List;

import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Parameter;

public class MessageContext extends Context {

  private Value value = null;
  /**
   * A nested list of strings, left null by the value constructor.
   */
  private List<List<String>> verifyReport;

    public MessageContext(int event, NamedElement element,Value value) {
        super(event, element);
        this.value = value;
    }
    public MessageContext(int event, NamedElement element,List<List<String>> verifyReport){
          super(event,element);
          this.verifyReport=verifyReport;
    }

    /**
     * Nodes and parameters share code 50, so a receiver can tell them apart only by the element's
     * type.
     */
    public static MessageContext newMessageContext(ActivityNode node,Value value){
        return new MessageContext(50,node,value);
    }
    public static MessageContext newMessageContext(Parameter parameter,Value value){
        return new MessageContext(50,parameter,value);
    }
    /**
     * Code 55 pairs the report with the action it describes, and the value stays null.
     */
    public static MessageContext newMessageContext(Action action,List<List<String>> verifyReport){
        return new MessageContext(55,action,verifyReport);
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

  public List<List<String>> getVerifyReport() {
    return verifyReport;
  }

  public void setVerifyReport(List<List<String>> verifyReport) {
    this.verifyReport = verifyReport;
  }
}
