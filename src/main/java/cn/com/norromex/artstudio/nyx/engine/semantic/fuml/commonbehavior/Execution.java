package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;

/**
 * One run of a behavior. It is an object typed by the behavior, with the object it runs for as its
 * context, and holds the values of the behavior's parameters.
 */
public abstract class Execution extends Object_ {

    public Object_ context = null;

    public List<ParameterValue> parameterValues = new ArrayList<>();

    public abstract void execute();

    /**
     * Entry used by the scheduler's invocation tasks: runs the execution in isolation.
     */
    public void executeHook() {
        this.beginIsolation();
        try {
            this.execute();
        } finally {
            this.endIsolation();
        }
    }

    /**
     * Stops the execution; subclasses stop their running parts.
     */
    public void terminate() {
    }

    public Behavior getBehavior() {
        return this.getTypes().isEmpty() ? null : (Behavior) this.getTypes().get(0);
    }

    /**
     * Replaces the value held for the same parameter, if any.
     */
    public void setParameterValue(ParameterValue parameterValue) {
        ParameterValue existing = this.getParameterValue(parameterValue.parameter);
        if (existing != null) {
            existing.values = parameterValue.values;
        } else {
            this.parameterValues.add(parameterValue);
        }
    }

    public ParameterValue getParameterValue(Parameter parameter) {
        for (ParameterValue parameterValue : this.parameterValues) {
            if (parameterValue.parameter == parameter) {
                return parameterValue;
            }
        }
        return null;
    }

    /**
     * The values of the in and inout parameters, in the behavior's parameter order.
     */
    public List<ParameterValue> getInputParameterValues() {
        List<ParameterValue> inputs = new ArrayList<>();
        for (Parameter parameter : this.getBehavior().getOwnedParameters()) {
            ParameterDirectionKind direction = parameter.getDirection();
            if (direction == ParameterDirectionKind.IN_LITERAL || direction == ParameterDirectionKind.INOUT_LITERAL) {
                ParameterValue parameterValue = this.getParameterValue(parameter);
                if (parameterValue == null) {
                    parameterValue = new ParameterValue();
                    parameterValue.parameter = parameter;
                }
                inputs.add(parameterValue);
            }
        }
        return inputs;
    }

    /**
     * The values of the inout, out and return parameters, in the behavior's parameter order. A
     * parameter that got no value yields an empty one.
     */
    public List<ParameterValue> getOutputParameterValues() {
        List<ParameterValue> outputs = new ArrayList<>();
        for (Parameter parameter : this.getBehavior().getOwnedParameters()) {
            ParameterDirectionKind direction = parameter.getDirection();
            if (direction == ParameterDirectionKind.INOUT_LITERAL || direction == ParameterDirectionKind.OUT_LITERAL
                    || direction == ParameterDirectionKind.RETURN_LITERAL) {
                ParameterValue parameterValue = this.getParameterValue(parameter);
                if (parameterValue == null) {
                    parameterValue = new ParameterValue();
                    parameterValue.parameter = parameter;
                    this.setParameterValue(parameterValue);
                }
                outputs.add(parameterValue);
            }
        }
        return outputs;
    }

    @Override
    public Value copy() {
        Execution copy = (Execution) super.copy();
        copy.context = this.context;
        for (ParameterValue parameterValue : this.parameterValues) {
            copy.parameterValues.add(parameterValue.copy());
        }
        return copy;
    }
}
