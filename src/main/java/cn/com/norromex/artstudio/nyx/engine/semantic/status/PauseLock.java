/*
 * Pauses execution threads at one element. waitTryPause blocks the caller while the shared
 * PauseTag or this lock's breakpoint flag is set, and posts paused and resumed notifications
 * around each wait. resume wakes the waiters, and action clears the shared tag before waking them.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.status;

import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Notifier;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.uml2.uml.NamedElement;

public class PauseLock extends AbstractLock {
    private final PauseTag pauseTag;
    private final AtomicBoolean isBreakpoint = new AtomicBoolean(false);

    private final ReentrantLock pauseLock = new ReentrantLock();
    private final Condition pause = pauseLock.newCondition();

    public PauseLock(NamedElement element, PauseTag pauseTag, Notifier eventor) {
        super(element);
        this.pauseTag = pauseTag;
        this.eventor = eventor;
    }

    public void waitTryPause() {
        pauseLock.lock();
        try {
            // Both flags are rechecked after every wakeup, so a resume while a breakpoint is still
            // set pauses again and posts another paused event.
            while (this.pauseTag.getTag().getAcquire() || this.isBreakpoint.getAcquire()) {
                Debug.println("entry await: ============== " + element.getName());
                this.eventor.postBehaviorPaused(this);
                pause.await();
                this.eventor.postBehaviorResume(this);
                Debug.println("leave await: ************** " + element.getName());
            }
        } catch (InterruptedException e) {
            // Interruption ends the wait and returns with the thread's interrupt flag restored.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        } finally {
            pauseLock.unlock();
        }
    }

    public void resume() {
        pauseLock.lock();
        try {
            pause.signalAll();
            Debug.println("signall..");
        } finally {
            pauseLock.unlock();
        }
    }

    public void setBreakpoint(boolean isBreakpointStatus) {
        this.isBreakpoint.set(isBreakpointStatus);
    }

    @Override
    public void action() {
        // Clearing the tag affects every PauseLock that shares this PauseTag, while the breakpoint
        // flag is left as it is.
        this.pauseTag.setTag(false);
        resume();
    }
}
