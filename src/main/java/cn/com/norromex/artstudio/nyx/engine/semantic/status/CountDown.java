/*
 * Tracks stop locks per behavior, keyed by the behavior's URI fragment. increment and decrement,
 * called with a behavior and one of its elements, adjust the matching StopLock's count. clear
 * releases any waiters before dropping the locks.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.status;

import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug;

import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.uml2.uml.NamedElement;

public class CountDown {
    private ConcurrentHashMap<String, StopLock> map = new ConcurrentHashMap<>();

    /**
     * A second lock with the same element id replaces the first.
     */
    public void put(StopLock lock) {
        String elementId = lock.getElementId();
        map.put(elementId, lock);
    }

    public void clear() {
        // A run waiting on its stop lock ends now instead of when its last node finishes.
        map.values().forEach(StopLock::skipWait);
        map.clear();
    }

    /**
     * Unlike clear, swapping the map signals no waiting lock.
     */
    public void rebuild() {
        map = new ConcurrentHashMap<>();
    }

    public void increment(NamedElement behavior, NamedElement element) {
        String elementId = behavior.eResource().getURIFragment(behavior);
        StopLock lock = map.get(elementId);
        // Behaviors without a registered lock are ignored, so counting only happens for runs put
        // here beforehand.
        if (lock != null) {
            lock.acquire();
            Debug.println("[StopLock] behavior " + behavior.getName() + " count+1 with " + element.getName());
        }
    }

    public void decrement(NamedElement behavior, NamedElement element) {
        String elementId = behavior.eResource().getURIFragment(behavior);
        StopLock lock = map.get(elementId);
        if (lock != null) {
            lock.release();
            Debug.println("[StopLock] behavior " + behavior.getName() + " count-1 with " + element.getName());
        }
    }

}
