package cn.com.norromex.artstudio.nyx.engine.semantic.envirement;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.Execution;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ParameterValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Reference;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.List;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * Runs behaviors, evaluates value specifications and starts objects at its locus.
 */
public abstract class AbstractExecutor implements Executor {

    protected Locus locus;

    public AbstractExecutor(Locus locus) {
        this.locus = locus;
    }

    public Locus getLocus() {
        return this.locus;
    }

    /**
     * Runs the behavior to its end and returns its output parameter values. The execution is
     * destroyed afterwards.
     */
    @Override
    public List<ParameterValue> execute(Behavior behavior, Object_ context, List<ParameterValue> inputs) {
        Execution execution = this.locus.getFactory().createExecution(behavior, context);
        if (inputs != null) {
            for (ParameterValue input : inputs) {
                execution.setParameterValue(input);
            }
        }
        execution.execute();
        List<ParameterValue> outputs = execution.getOutputParameterValues();
        execution.destroy();
        return outputs;
    }

    @Override
    public Value evaluate(ValueSpecification specification) {
        return this.locus.getFactory().createEvaluation(specification).evaluate();
    }

    /**
     * Instantiates the class, starts its behavior and returns a reference to the new object.
     */
    @Override
    public Reference start(org.eclipse.uml2.uml.Class type, List<ParameterValue> inputs) {
        Object_ object = this.locus.instantiate(type);
        object.startBehavior(type, inputs);
        Reference reference = new Reference();
        reference.referent = object;
        return reference;
    }
}
