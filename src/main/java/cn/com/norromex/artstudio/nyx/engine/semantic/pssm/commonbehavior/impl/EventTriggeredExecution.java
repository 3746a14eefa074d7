/*
 * Wraps another Execution so that it runs on behalf of an event occurrence. Before the wrapped
 * behavior runs, the event's data is bound to its input parameters; after a call event, its
 * outputs are copied back to the caller's execution. execute runs initialize, the wrapped
 * execution and finalize in that order, and does nothing when either field is null. Both
 * initialize and finalize first unwrap an ICS_EventOccurrence to the occurrence it holds.
 * beginIsolation is called in initialize, and endIsolation at the end of both initialize and
 * finalize.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.commonbehavior.impl;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.CallEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.Execution;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.IEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ParameterValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.SignalEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;
import cn.com.norromex.artstudio.nyx.engine.semantic.pscs.commonbehavior.ICS_EventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.commonbehavior.IEventTriggeredExecution;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Parameter;
import org.jetbrains.annotations.NotNull;

public class EventTriggeredExecution extends Execution implements IEventTriggeredExecution {
  public Execution execution;
  public IEventOccurrence triggerEventOccurrence;

  @Override
  public void initialize() {
    this.beginIsolation();
    // A behavior with no parameters needs no binding, but the isolation section still opens and
    // closes.
    if (!this.execution.getBehavior().getOwnedParameters().isEmpty()) {
      Behavior behavior = this.execution.getBehavior();
      IEventOccurrence currentEventOccurrence = this.getTriggerEventOccurrence();

      // Unwraps the inner occurrence so the instanceof checks below see the signal or call
      // occurrence itself.
      if (currentEventOccurrence instanceof ICS_EventOccurrence) {
        currentEventOccurrence = ((ICS_EventOccurrence)this.triggerEventOccurrence).getEventOccurrence();
      }

      if (currentEventOccurrence instanceof SignalEventOccurrence) {
        SignalEventOccurrence signalEventOccurrence = (SignalEventOccurrence)currentEventOccurrence;
        // A signal is bound only when the behavior has exactly one input parameter, which then
        // receives the signal instance as its single value; with zero or several inputs nothing is
        // set.
        if (behavior.inputParameters().size() == 1) {
          Parameter parameter = behavior.inputParameters().get(0);
          ParameterValue parameterValue = new ParameterValue();
          parameterValue.parameter = parameter;
          ArrayList<Value> values = new ArrayList<>();
          values.add(signalEventOccurrence.signalInstance);
          parameterValue.values = values;
          this.execution.setParameterValue(parameterValue);
        }
      } else if (currentEventOccurrence instanceof CallEventOccurrence) {
        CallEventOccurrence callEventOccurrence = (CallEventOccurrence)currentEventOccurrence;
        List<Parameter> behaviorInputParameters = behavior.inputParameters();
        List<ParameterValue> inputParameterValues = callEventOccurrence.execution.getInputParameterValues();
        // Call arguments are bound by position only when the counts match. For example, two inputs
        // and two values pair input 1 with value 1 and input 2 with value 2, while a count
        // mismatch binds nothing. Each parameter value takes the caller's values list by
        // reference.
        if (behaviorInputParameters.size() == inputParameterValues.size()) {
          for(int i = 1; i <= behaviorInputParameters.size(); ++i) {
            ParameterValue parameterValue = new ParameterValue();
            parameterValue.parameter = behaviorInputParameters.get(i - 1);
            parameterValue.values = inputParameterValues.get(i - 1).values;
            this.execution.setParameterValue(parameterValue);
          }
        }
      }
    }
    this.endIsolation();
  }

  @Override
  public void execute() {
    if (execution != null && getTriggerEventOccurrence() != null) {
      this.initialize();
      this.execution.execute();
      // Called directly after the wrapped execution finishes, so its output values exist to be
      // copied back.
      this.finalize();
    }
  }

  @Override
  public void finalize() {
    IEventOccurrence currentEventOccurrence = this.triggerEventOccurrence;
    if (this.triggerEventOccurrence instanceof ICS_EventOccurrence) {
      currentEventOccurrence = ((ICS_EventOccurrence)this.getTriggerEventOccurrence()).getEventOccurrence();
    }

    if (currentEventOccurrence instanceof CallEventOccurrence) {
      CallEventOccurrence callEventOccurrence = (CallEventOccurrence)currentEventOccurrence;
      Behavior behavior = this.execution.getBehavior();
      List<ParameterValue> outputParameterValues = this.execution.getOutputParameterValues();
      // Outputs are paired by position with the output parameters of the caller's behavior and set
      // on the caller's execution; this is how a call event's results reach the caller.
      if (behavior.outputParameters().size() == outputParameterValues.size()) {
        List<Parameter> behaviorOutputParameters = callEventOccurrence.execution.getBehavior().outputParameters();
        for(int i = 1; i <= behaviorOutputParameters.size(); ++i) {
          ParameterValue parameterValue = new ParameterValue();
          parameterValue.parameter = behaviorOutputParameters.get(i - 1);
          parameterValue.values = outputParameterValues.get(i - 1).values;
          callEventOccurrence.execution.setParameterValue(parameterValue);
        }
      }
    }
    this.endIsolation();
  }

  @Override
  public Value new_() {
    return new EventTriggeredExecution();
  }

  @Override
  public Value copy() {
    // The trigger occurrence is shared with the copy, while the wrapped execution is duplicated
    // through its own copy().
    EventTriggeredExecution copy = (EventTriggeredExecution)super.copy();
    copy.setTriggerEventOccurrence(this.triggerEventOccurrence);
    copy.setExecution((Execution)this.execution.copy());
    return copy;
  }

  @NotNull
  @Override
  public Execution getExecution() {
    return execution;
  }

  @Override
  public void setExecution(Execution execution) {
    this.execution = execution;
  }

  @NotNull
  @Override
  public IEventOccurrence getTriggerEventOccurrence() {
    return triggerEventOccurrence;
  }

  @Override
  public void setTriggerEventOccurrence(@NotNull IEventOccurrence triggerEventOccurrence) {
    this.triggerEventOccurrence = triggerEventOccurrence;
  }

  @Override
  public Behavior getBehavior() {
    // Reads the first type of the wrapped execution, not of this object; a null execution throws
    // NullPointerException.
    return (Behavior) execution.getTypes().get(0);
  }
}
