/*
 * doAction blocks the firing thread until an occurrence is available. The eventOccurrence field is
 * the hand-off point: doAction clears it, then either fills it from a timer or waits on an
 * EventLock bound to the environment's notifier, and match and setEventOccurrence are the calls
 * through which the occurrence arrives.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions;

import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.EnvironmentContext;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ParameterValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.TimeEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.event.EventLock;

import java.util.List;

import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.TimeEvent;
import org.eclipse.uml2.uml.Trigger;

/**
 * Waits for an event matching one of its triggers. A time event is waited for in place; any other
 * event is waited for through the run's event queue, which hands over the occurrence and wakes the
 * action. The occurrence's values go to the result pins.
 */
public class AcceptEventActionActivation extends ActionActivation {

    /**
     * volatile so that a value written by the notifying thread is seen by the waiting thread once
     * it wakes.
     */
    private volatile EventOccurrence eventOccurrence;

    @Override
    public void doAction() {
        AcceptEventAction action = (AcceptEventAction) this.node;
        // Cleared first so that a repeat firing cannot reuse the occurrence from an earlier
        // firing.
        this.eventOccurrence = null;
        for (Trigger trigger : action.getTriggers()) {
            // The first time-event trigger decides the wait, and the other triggers are ignored.
            // This branch puts nothing on the result pins.
            if (trigger.getEvent() instanceof TimeEvent timeEvent) {
                TimeEventOccurrence timeEventOccurrence = new TimeEventOccurrence();
                timeEventOccurrence.timeEvent = timeEvent;
                timeEventOccurrence.timer();
                this.eventOccurrence = timeEventOccurrence;
                return;
            }
        }
        EnvironmentContext context = this.getEnvironment();
        // With no environment or notifier the action ends at once with no outputs, and fire still
        // sends its control offers afterwards.
        if (context == null || context.getNotifier() == null) {
            return;
        }
        EventLock lock = new EventLock(this);
        lock.setEventor(context.getNotifier());
        lock.waitEventArrival();
        // Read once into a local so that a later write to the field cannot change the values used
        // below.
        EventOccurrence accepted = this.eventOccurrence;
        if (accepted != null) {
            for (Trigger trigger : action.getTriggers()) {
                // Only the first matching trigger fills pins, and the break stops the loop there.
                if (accepted.match(trigger)) {
                    List<ParameterValue> parameterValues = accepted.getParameterValues(trigger.getEvent());
                    // Values pair with result pins by position, and the shorter list sets the
                    // count: 3 parameter values and 2 result pins fill 2 pins.
                    for (int i = 0; parameterValues != null && i < parameterValues.size() && i < action.getResults().size(); i++) {
                        this.putTokens(action.getResults().get(i), parameterValues.get(i).values);
                    }
                    break;
                }
            }
        }
    }

    public boolean match(EventOccurrence eventOccurrence) {
        return eventOccurrence.matchAny(((AcceptEventAction) this.node).getTriggers());
    }

    public void setEventOccurrence(EventOccurrence eventOccurrence) {
        this.eventOccurrence = eventOccurrence;
    }
}
