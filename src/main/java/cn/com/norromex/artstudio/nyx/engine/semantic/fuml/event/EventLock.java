/*
 * Lets one accept-event action activation block until a matching event arrives: waitEventArrival
 * announces the wait to the eventor and then awaits a condition, and eventArrival, reached through
 * action, wakes every thread waiting on it. The announcement is made while the lock is held, so a
 * wake-up sent from another thread cannot run between the announcement and the await and be lost.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.event;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions.AcceptEventActionActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug;
import cn.com.norromex.artstudio.nyx.engine.semantic.status.AbstractLock;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class EventLock extends AbstractLock {

    private final ReentrantLock eventLock = new ReentrantLock();
    private final Condition eventCondition = this.eventLock.newCondition();
    /**
     * Handed to the event queue so it can match incoming occurrences against this activation.
     */
    private final AcceptEventActionActivation actionActivation;

    public EventLock(AcceptEventActionActivation actionActivation) {
        super(null);
        this.actionActivation = actionActivation;
    }

    public void waitEventArrival() {
        this.eventLock.lock();

        try {
            eventor.postEventWait(this);
            Debug.println("event lock wait");
            // An interrupt also ends the wait; it is reported through the thread's interrupt status.
            this.eventCondition.await();
            Debug.println("event lock wait end");
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } finally {
            this.eventLock.unlock();
        }
    }

    public void eventArrival() {
        this.eventLock.lock();
        try {
            // Wakes every thread parked in waitEventArrival on this lock; with no waiter the
            // signal has no effect.
            this.eventCondition.signalAll();
            Debug.println("event lock signall");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.eventLock.unlock();
        }
    }

    public AcceptEventActionActivation getAcceptEventActionActivation() {
        return this.actionActivation;
    }

    @Override
    public void action() {
        this.eventArrival();

    }
}
