package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Reference;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import org.eclipse.uml2.uml.Operation;

/**
 * Executes a call event behavior: the call is sent to the context object as a call event
 * occurrence. The caller does not wait for it to be accepted.
 */
public class CallEventExecution extends Execution {

    public Operation getOperation() {
        return ((CallEventBehavior) this.getBehavior()).getOperation();
    }

    @Override
    public void execute() {
        CallEventOccurrence eventOccurrence = new CallEventOccurrence();
        eventOccurrence.execution = this;
        Reference target = new Reference();
        target.referent = this.context;
        eventOccurrence.sendTo(target);
    }

    @Override
    public Value new_() {
        return new CallEventExecution();
    }
}
