/*
 * Blocks a thread until an occurrence matching one trigger arrives. waitSignalArrival registers
 * the lock with a queue and asks that queue to consume a deferred match, all through a LockHelper
 * wait. A queue that later matches the trigger calls arrived, which stores the occurrence and then
 * wakes the helper. The stored occurrence is what the wait returns.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.event.signal;

import cn.com.norromex.artstudio.nyx.engine.semantic.event.EventQueue;
import cn.com.norromex.artstudio.nyx.engine.semantic.event.LockHelper;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;

import org.eclipse.uml2.uml.Trigger;

//一种信号触发器的等待类
public class TriggerLockImpl implements TriggerLock {
    private final Trigger trigger;
    /**
     * Null until the first call to arrived. It is not cleared between waits.
     */
    private EventOccurrence eventOccurrence=null;
    private final LockHelper lockHelper;
    public TriggerLockImpl(Trigger trigger) {
        this.lockHelper= LockHelper.create();
        this.trigger=trigger;
    }

    @Override
    public EventOccurrence waitSignalArrival(EventQueue queue) {
        // Without a trigger no queue could match, so the method returns null and never blocks.
        if(!canWaitSignal()){
            return null;
        }
        lockHelper.wait(()->{
            // Registering before trySkipLock means an occurrence that arrives between the two
            // steps still reaches this lock through arrived.
            queue.register(this);
            //defer消除判断逻辑
            return queue.trySkipLock(trigger);
        });
        // When trySkipLock consumed a deferred occurrence, nothing set this field, so it still
        // holds its earlier value, which may be null.
        return eventOccurrence;
    }

    //到达一条事件
    @Override
    public void arrived(EventOccurrence eventOccurrence) {
        //唤醒线程
        setEventOccurrence(eventOccurrence);
        // The occurrence is stored before the wake-up, so the woken thread reads the new value.
        awaken();
    }

    @Override
    public void awaken() {
        lockHelper.awaken();
    }

    @Override
    public boolean canWaitSignal() {
        return trigger!=null;
    }

    @Override
    public Trigger getTrigger() {
        return trigger;
    }

    public void setEventOccurrence(EventOccurrence eventOccurrence) {
        this.eventOccurrence = eventOccurrence;
    }
    @Override
    public EventOccurrence getEventOccurrence() {
        return eventOccurrence;
    }
}
