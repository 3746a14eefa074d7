package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

import java.util.List;

import org.eclipse.uml2.uml.CallEvent;
import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.Trigger;

/**
 * Carries a call execution to the target object; it matches triggers on a call event of the same
 * operation.
 */
public class CallEventOccurrence extends EventOccurrence implements ICallEventOccurrence {

    public CallEventExecution execution;

    @Override
    public boolean match(Trigger trigger) {
        return trigger.getEvent() instanceof CallEvent callEvent && callEvent.getOperation() == this.execution.getOperation();
    }

    @Override
    public List<ParameterValue> getParameterValues() {
        return this.execution.getInputParameterValues();
    }

    @Override
    public List<ParameterValue> getParameterValues(Event event) {
        return this.getParameterValues();
    }

    @Override
    public CallEventExecution getCallEventExecution() {
        return this.execution;
    }
}
