/*
 * Declares the entry points for running a model. execute runs a behavior for a context object with
 * input parameter values and returns parameter values. evaluate computes a value specification,
 * and start instantiates a class with inputs and returns a reference.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.envirement;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ParameterValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Reference;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.List;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.ValueSpecification;

public interface Executor {
    List<ParameterValue> execute(Behavior behavior, Object_ context, List<ParameterValue> inputs);
    Value evaluate(ValueSpecification specification);
    Reference start(org.eclipse.uml2.uml.Class type, List<ParameterValue> inputs);
}
