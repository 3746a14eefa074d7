/*
 * Contract for waiting on one trigger. A thread blocks in waitSignalArrival, and a queue delivers
 * a matching occurrence through arrived, which wakes it.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.event.signal;

import cn.com.norromex.artstudio.nyx.engine.semantic.event.EventQueue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;

import org.eclipse.uml2.uml.Trigger;

public interface TriggerLock {
    //等待信号到达，返回到达的事件
     EventOccurrence waitSignalArrival(EventQueue queue);
         /**
          * TriggerLockImpl returns true only when it holds a trigger.
          */
         boolean canWaitSignal();

         //唤醒线程
         void awaken();
         /**
          * Records the delivered occurrence and then wakes the waiter.
          */
         void arrived(EventOccurrence eventOccurrence);
        /**
         * Queues compare incoming occurrences against this trigger.
         */
        Trigger getTrigger();
        /**
         * The occurrence recorded by the last call to arrived.
         */
        EventOccurrence getEventOccurrence();
}
