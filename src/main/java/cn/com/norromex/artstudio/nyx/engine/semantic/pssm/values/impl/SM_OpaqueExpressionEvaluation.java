/*
 * Evaluates an opaque expression by running its attached behavior. initialize must run after the
 * specification is set: it clears earlier bindings and maps the triggering event's data onto the
 * behavior's input parameters. evaluate then calls executeExpressionBehavior, which hands the
 * context object and those bindings to the locus executor and flattens the outputs.
 * parameterValues holds at most one entry per parameter.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.values.impl;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ICallEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.IEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ParameterValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.SignalEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Object_;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Evaluation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;
import cn.com.norromex.artstudio.nyx.engine.semantic.pscs.commonbehavior.ICS_EventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.values.ISM_OpaqueExpressionEvaluation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Parameter;
import org.jetbrains.annotations.NotNull;

public class SM_OpaqueExpressionEvaluation extends Evaluation implements ISM_OpaqueExpressionEvaluation {
    /**
     * Passed to the executor as the execution context; it stays null if setContext is never
     * called.
     */
    public Object_ context = null;
    protected List<ParameterValue> parameterValues = new ArrayList<>();

    @Override
    public void initialize(IEventOccurrence eventOccurrence) {
        // Bindings from a previous event would otherwise survive, because setParameterValue never
        // overwrites an existing entry.
        this.parameterValues.clear();
        OpaqueExpression expression = (OpaqueExpression) this.specification;
        IEventOccurrence currentEventOccurrence = eventOccurrence;
        // A wrapped occurrence is unwrapped once, so the signal and call checks below see the
        // inner occurrence.
        if (currentEventOccurrence instanceof ICS_EventOccurrence) {
            currentEventOccurrence = ((ICS_EventOccurrence) currentEventOccurrence).getEventOccurrence();
        }

        // Nothing is bound when there is no behavior or it declares no parameters, and evaluation
        // then runs with an empty list.
        if (expression.getBehavior() != null && !expression.getBehavior().getOwnedParameters().isEmpty()) {
            Behavior behavior = expression.getBehavior();
            if (currentEventOccurrence instanceof SignalEventOccurrence) {
                SignalEventOccurrence signalEventOccurrence = (SignalEventOccurrence) currentEventOccurrence;
                // The signal instance is bound only when the behavior has exactly one input
                // parameter; with zero or two inputs the signal is ignored.
                if (behavior.inputParameters().size() == 1) {
                    Parameter parameter = behavior.inputParameters().get(0);
                    ParameterValue parameterValue = new ParameterValue();
                    parameterValue.parameter = parameter;
                    List<Value> values = new ArrayList<>();
                    values.add(signalEventOccurrence.signalInstance);
                    parameterValue.values = values;
                    this.setParameterValue(parameterValue);
                }
            } else if (currentEventOccurrence instanceof ICallEventOccurrence) {
                ICallEventOccurrence callEventOccurrence = (ICallEventOccurrence) currentEventOccurrence;
                List<Parameter> behaviorInputParameters = behavior.inputParameters();
                List<ParameterValue> inputParameterValues = callEventOccurrence.getCallEventExecution().getInputParameterValues();
                // Inputs are matched by position, so they are bound only when the counts agree;
                // for example, two behavior inputs and three call values bind nothing.
                if (behaviorInputParameters.size() == inputParameterValues.size()) {

                    // The counter runs from 1 to size, so each index is shifted down by one; the
                    // call's value list is shared, not copied.
                    for(int i = 1; i <= behaviorInputParameters.size(); ++i) {
                        ParameterValue parameterValue = new ParameterValue();
                        parameterValue.parameter = behaviorInputParameters.get(i - 1);
                        parameterValue.values = inputParameterValues.get(i - 1).values;
                        this.setParameterValue(parameterValue);
                    }
                }
            }
        }

    }

    public List<Value> executeExpressionBehavior() {
        List<Value> evaluation = new ArrayList<>();
        OpaqueExpression expression = (OpaqueExpression) this.specification;
        Behavior behavior = expression.getBehavior();
        if (behavior != null) {
            // Output values are concatenated in result order: results p1=[a, b] and p2=[c] give
            // [a, b, c].
            List<ParameterValue> results = this.locus.getExecutor().execute(behavior, this.context, this.parameterValues);
            for (ParameterValue parameterValue : results) {
                List<Value> values = parameterValue.values;
                evaluation.addAll(values);
            }
        }

        return evaluation;
    }

    @Override
    public void setParameterValue(ParameterValue parameterValue) {
        // A parameter that is already bound is left unchanged, so the first binding wins;
        // parameters are compared by identity.
        if (this.getParameterValue(parameterValue.parameter) == null) {
            this.parameterValues.add(parameterValue);
        }
    }

    @Override
    public ParameterValue getParameterValue(Parameter parameter) {
        ParameterValue parameterValue = null;

        for(int i = 0; parameterValue == null && i < this.parameterValues.size(); ++i) {
            if ((this.parameterValues.get(i)).parameter == parameter) {
                parameterValue = this.parameterValues.get(i);
            }
        }

        return parameterValue;
    }

    @Override
    public void setContext(Object_ context) {
        this.context = context;
    }

    @Override
    @NotNull
    public Object_ getContext() {
        return this.context;
    }

    @Override
    public Value evaluate() {
        List<Value> evaluation = executeExpressionBehavior();
        // Only the first flattened value is returned, so [a, b, c] yields a; an empty result or a
        // missing behavior yields null.
        if (!evaluation.isEmpty()) {
            return evaluation.get(0);
        }
        return null;
    }
}
