/*
 * Pairs an event occurrence with the state activation that defers it. For trigger matching it
 * behaves like the wrapped occurrence, so a trigger waiting for the original event also accepts
 * the wrapper.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.impl;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.IEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.IDeferredEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.IStateActivation;

import org.eclipse.uml2.uml.Trigger;

/**
 * Wraps an occurrence deferred by a state; it matches what the wrapped occurrence matches.
 */
public class DeferredEventOccurrence extends EventOccurrence implements IDeferredEventOccurrence {

    /**
     * The state activation whose deferral holds the wrapped occurrence back.
     */
    public IStateActivation constrainingStateActivation;

    /**
     * Must be set before match is called, because match delegates to it with no null check.
     */
    public IEventOccurrence deferredEventOccurrence;

    @Override
    public boolean match(Trigger trigger) {
        return this.deferredEventOccurrence.match(trigger);
    }

    @Override
    public IStateActivation getConstrainingStateActivation() {
        return this.constrainingStateActivation;
    }

    @Override
    public IEventOccurrence getDeferredEventOccurrence() {
        return this.deferredEventOccurrence;
    }
}
