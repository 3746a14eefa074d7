/*
 * Delivers event occurrences to waiting trigger locks. Locks join through register, and an
 * occurrence enters through doEvent or through action with a context whose event code is 20.
 * matchEvent then checks the occurrence against each registered lock's trigger and calls arrived
 * on every lock that matches. Subclasses supply getScope and trySkipLock and may replace
 * matchEvent. Matching runs while holding the monitor of the shared copy-on-write lock list.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.event;

import cn.com.norromex.artstudio.nyx.engine.semantic.event.context.OverrideContext;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.signal.TriggerLock;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractEventQueue implements EventQueue {
     //等待信号队列
     protected final CopyOnWriteArrayList<TriggerLock> waitingLock=new CopyOnWriteArrayList<>();

    @Override
    public void register(TriggerLock lock) {
         waitingLock.add(lock);
    }

    public void doEvent(EventOccurrence eventOccurrence) {
        // A null occurrence is dropped before matching, so matchEvent and its overrides never see
        // null.
        if(eventOccurrence==null)
            return;
        matchEvent(eventOccurrence);
    }

    //匹配到达的eventOccurrence
    protected void matchEvent(EventOccurrence eventOccurrence){
        // Locking the list keeps two matching passes from running at once, including
        // ActivityEventQueue's version. register does not take this monitor, but iterating the
        // copy-on-write list reads a snapshot, so a concurrent add never disturbs the loop.
        synchronized (waitingLock) {
            for (TriggerLock lock : waitingLock) {
                if (eventOccurrence.match(lock.getTrigger())) {
                    lock.arrived(eventOccurrence);
                }
            }
        }
    }

    @Override
    public abstract EventScope getScope();

    @Override
    public void action(Context context) {
        // Only code 20 is handled, which is the code TriggerEventContext.create uses. Every other
        // code falls through without any action.
        switch (context.getEvent()){
            case 20:{
                // The payload is cast to EventOccurrence, so any OverrideContext sent with code 20
                // must carry an occurrence or the cast fails.
                if(context instanceof OverrideContext<?>){
                    EventOccurrence eventOccurrence=(EventOccurrence)((OverrideContext<?>)context).getPayload();
                    doEvent(eventOccurrence);
                }
            }
        }
    }
}
