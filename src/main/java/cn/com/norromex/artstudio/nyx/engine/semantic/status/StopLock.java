/*
 * Lets a thread wait until a behavior's active nodes reach zero. acquire and release keep a
 * counter for this lock's element id, release signals waiters when the count drops to zero, and
 * waitStop blocks while the count is positive. skipWait and action wake waiters whatever the
 * count.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.status;

import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.uml2.uml.NamedElement;

public class StopLock extends AbstractLock {

    /**
     * Only ever holds one key, this lock's element id.
     */
    private final ConcurrentHashMap<String, AtomicInteger> nodeIdByCount = new ConcurrentHashMap<>();
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition groupLock = lock.newCondition();

    public StopLock(NamedElement element) {
        super(element);
    }

    public void acquire() {
        AtomicInteger integer = nodeIdByCount.computeIfAbsent(elementId, k -> new AtomicInteger(0));
        integer.incrementAndGet();
    }

    public void release() {
        // Expects acquire to have run first, because the counter is created only there; two
        // acquires then two releases go 2, 1, 0 and signal only on the last.
        AtomicInteger integer = nodeIdByCount.get(elementId);
        if (integer.decrementAndGet() == 0) {
            lock.lock();
            try {
                this.groupLock.signalAll();
            } finally {
                lock.unlock();
            }
        }
    }

    public void waitStop() {
        waitCount();
    }

    public void skipWait() {
        lock.lock();
        try {
            groupLock.signalAll();
            Debug.println("[StopLock] " + getElement().getName() + " skip wait, exit stop");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    private int getCount() {
        // A lock that was never acquired counts as zero, so waitStop returns at once.
        return nodeIdByCount.isEmpty() ? 0 : nodeIdByCount.get(elementId).get();
    }

    private void waitCount() {
        lock.lock();
        try {
            // The count is checked while holding the lock that release signals under, so a drop to
            // zero cannot slip between this check and the await.
            if (getCount() > 0) {
                Debug.println("[StopLock] " + getElement().getName() + " entry stop");
                this.groupLock.await();
                Debug.println("[StopLock] " + getElement().getName() + " exit stop");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void action() {
        skipWait();
    }
}
