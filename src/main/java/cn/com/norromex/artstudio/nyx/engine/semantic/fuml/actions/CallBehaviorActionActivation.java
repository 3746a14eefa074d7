/*
 * doAction turns argument pins into parameter values and hands them to the locus's executor. It
 * then copies the returned values onto result pins. Nothing is run when the action has no
 * behavior.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ParameterValue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.CallBehaviorAction;
import org.eclipse.uml2.uml.OutputPin;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;

/**
 * Runs the called behavior to its end, in the activity's context: arguments pair with the
 * behavior's input parameters and results with its output parameters, by position.
 */
public class CallBehaviorActionActivation extends ActionActivation {

    @Override
    public void doAction() {
        CallBehaviorAction action = (CallBehaviorAction) this.node;
        Behavior behavior = action.getBehavior();
        // With no behavior the action ends with no outputs, and its argument pins keep their
        // values.
        if (behavior == null) {
            return;
        }
        List<ParameterValue> inputs = new ArrayList<>();
        List<Parameter> outputParameters = new ArrayList<>();
        int argument = 0;
        for (Parameter parameter : behavior.getOwnedParameters()) {
            ParameterDirectionKind direction = parameter.getDirection();
            // Worked case: parameters (in a, out r, inout b) with two arguments. a takes argument
            // 0 and b takes argument 1; r and b are outputs, so result 0 gets r and result 1 gets
            // b.
            if ((direction == ParameterDirectionKind.IN_LITERAL || direction == ParameterDirectionKind.INOUT_LITERAL)
                    && argument < action.getArguments().size()) {
                ParameterValue parameterValue = new ParameterValue();
                parameterValue.parameter = parameter;
                parameterValue.values = this.takeTokens(action.getArguments().get(argument++));
                inputs.add(parameterValue);
            }
            // Any direction other than IN counts as an output, including INOUT and RETURN.
            if (direction != ParameterDirectionKind.IN_LITERAL) {
                outputParameters.add(parameter);
            }
        }
        List<ParameterValue> outputs = this.getExecutionLocus().getExecutor().execute(behavior, this.getExecutionContext(), inputs);
        int result = 0;
        for (Parameter parameter : outputParameters) {
            // Output parameters beyond the result pin count are dropped.
            if (result >= action.getResults().size()) {
                break;
            }
            OutputPin pin = action.getResults().get(result++);
            for (ParameterValue output : outputs) {
                // Outputs match their parameters by object identity, not by name.
                if (output.parameter == parameter) {
                    this.putTokens(pin, output.values);
                }
            }
        }
    }
}
