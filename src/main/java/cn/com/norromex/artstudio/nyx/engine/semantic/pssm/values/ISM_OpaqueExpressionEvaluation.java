/*
 * Contract for evaluating an opaque expression against an event: initialize binds parameter values
 * from the occurrence, and the accessors expose those bindings and the object the expression runs
 * on.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.values;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.IEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ParameterValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_;

import org.eclipse.uml2.uml.Parameter;

public interface ISM_OpaqueExpressionEvaluation {
    void initialize(IEventOccurrence eventOccurrence);
    void setParameterValue(ParameterValue parameterValue);
    ParameterValue getParameterValue(Parameter parameter);
    void setContext(Object_ context);
    Object_ getContext();
}
