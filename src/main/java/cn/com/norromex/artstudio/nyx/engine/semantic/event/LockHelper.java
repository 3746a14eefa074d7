package cn.com.norromex.artstudio.nyx.engine.semantic.event;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BooleanSupplier;

/**
 * Blocks one waiter until awaken is called. The check passed to wait runs under the lock, so an
 * awaken sent by another thread after the check cannot be lost.
 */
public class LockHelper {

    private final ReentrantLock lock = new ReentrantLock();
    private final Condition condition = lock.newCondition();
    private boolean awakened = false;

    public static LockHelper create() {
        return new LockHelper();
    }

    /**
     * Returns at once when the check returns true; otherwise waits for awaken.
     */
    public void wait(BooleanSupplier check) {
        lock.lock();
        try {
            awakened = false;
            if (check.getAsBoolean()) {
                return;
            }
            while (!awakened) {
                condition.await();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            lock.unlock();
        }
    }

    public void awaken() {
        lock.lock();
        try {
            awakened = true;
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }
}
