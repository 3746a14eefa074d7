/*
 * Queue for the STM scope that has no deferral. trySkipLock always returns false, so occurrences
 * go only to locks that are already registered.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.event;

import org.eclipse.uml2.uml.Trigger;

public class StateMachineEventQueue extends AbstractEventQueue {

    @Override
    public boolean trySkipLock(Trigger trigger) {
        return false;
    }

    @Override
    public EventScope getScope() {
        return EventScope.STM;
    }
}
