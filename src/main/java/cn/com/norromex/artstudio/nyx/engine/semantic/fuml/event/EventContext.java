/*
 * Carries either an event occurrence or an event lock as notification context, tagged with a
 * numeric code that subscribers switch on: 20 sends a signal event, 21 sends a time event and 25
 * registers a wait. Each constructor fills only one of the two fields, so the other getter returns
 * null.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.event;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Context;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.ILock;

public class EventContext extends Context {
    private EventLock lock;
    private EventOccurrence eventOccurrence;

    public EventContext(int event, EventLock lock) {
        super(event, null);
        this.lock = lock;
    }

    public EventContext(int event, EventOccurrence eventOccurrence) {
        super(event, null);
        this.eventOccurrence = eventOccurrence;
    }
    
    // 信号事件发送
    public static EventContext signalEventSendContext(EventOccurrence eventOccurrence) {
        return new EventContext(20, eventOccurrence);
    }
    
    // 时间事件发送
    public static EventContext timeEventSendContext(EventOccurrence eventOccurrence) {
        return new EventContext(21, eventOccurrence);
    }
    
    // 事件等待
    public static EventContext eventWaitContext(ILock lock) {
        // Throws ClassCastException if the given lock is not an EventLock.
        return new EventContext(25, (EventLock) lock);
    }
    
    public EventLock getEventLock() {
        return lock;
    }
    
    public EventOccurrence getEventOccurrence() {
        return eventOccurrence;
    }
    
}
