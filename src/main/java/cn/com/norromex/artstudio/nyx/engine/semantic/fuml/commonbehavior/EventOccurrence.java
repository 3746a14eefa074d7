/*
 * sendTo records the target and delivers through it; matchAny reports whether any trigger matches
 * and is false for an empty list. Unless overridden, an occurrence carries no parameter values,
 * and the event-specific form delegates to the plain one, so a subclass need override only that.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.structuredclassifiers.Reference;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.Trigger;

/**
 * Base of the event occurrences: sending puts the occurrence into the target object's pool.
 */
public abstract class EventOccurrence implements IEventOccurrence {

    public Reference target = null;

    @Override
    public abstract boolean match(Trigger trigger);

    @Override
    public boolean matchAny(List<Trigger> triggers) {
        for (Trigger trigger : triggers) {
            if (this.match(trigger)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void sendTo(Reference target) {
        this.target = target;
        this.doSend();
    }

    public void doSend() {
        // An occurrence without a target is not delivered anywhere.
        if (this.target != null) {
            this.target.send(this);
        }
    }

    public List<ParameterValue> getParameterValues() {
        // A new empty list on each call.
        return new ArrayList<>();
    }

    @Override
    public List<ParameterValue> getParameterValues(Event event) {
        return this.getParameterValues();
    }
}
