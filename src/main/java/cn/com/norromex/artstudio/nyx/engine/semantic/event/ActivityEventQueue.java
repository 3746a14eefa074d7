/*
 * Event queue for activities that keeps each occurrence until some lock claims it. Every arriving
 * occurrence is first added to deferredEvents, and then each deferred entry is checked against all
 * waiting locks. An entry that matches at least one lock is removed and handed to every matching
 * lock. An entry with no match stays deferred until a later arrival runs the scan again, or until
 * a lock that starts waiting takes it through trySkipLock.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.event;

import cn.com.norromex.artstudio.nyx.engine.semantic.event.signal.TriggerLock;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;

import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.uml2.uml.Trigger;

//activity事件队列，作用域只在Activity范围内有效
public class ActivityEventQueue extends AbstractEventQueue {
    /**
     * Holds occurrences that have arrived but are not yet consumed, in order of arrival. Both
     * trySkipLock and the private matchEvent remove entries from this list.
     */
    private final CopyOnWriteArrayList<EventOccurrence> deferredEvents=new CopyOnWriteArrayList<>();

    @Override
    public void register(TriggerLock lock) {
         super.register(lock);
    }

    @Override
    public boolean trySkipLock(Trigger trigger) {
        for (EventOccurrence deferredEvent : deferredEvents) {
            // remove returns true only for the caller that actually takes the entry out. A
            // deferred occurrence is therefore consumed once, either here or by the matching pass,
            // and never by both.
            if (deferredEvent.match(trigger) && deferredEvents.remove(deferredEvent)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public EventScope getScope() {
        return EventScope.ACT;
    }

    @Override
    protected void matchEvent(EventOccurrence eventOccurrence) {
        // The new occurrence is stored before the scan, so the scan treats it like any older
        // deferred entry.
        deferredEvents.add(eventOccurrence);
        matchEvent();
    }

    private void matchEvent(){
        synchronized (waitingLock){
            // The flag is reset for each occurrence, and it becomes true when at least one waiting
            // lock's trigger matches.
            boolean matchTag=false;
            for(EventOccurrence eventOccurrence:deferredEvents){
                matchTag=false;
                for(TriggerLock lock:waitingLock){
                    if(eventOccurrence.match(lock.getTrigger())){
                        matchTag=true;
                    }
                }
                // An occurrence is claimed (removed) before any lock is woken; when trySkipLock has
                // already claimed it, no lock is woken with it. Otherwise it stays deferred.
                if(matchTag && deferredEvents.remove(eventOccurrence)){
                    for(TriggerLock lock:waitingLock){
                        if(eventOccurrence.match(lock.getTrigger())){
                            lock.arrived(eventOccurrence);
                        }
                    }
                }
            }
        }
    }
}
