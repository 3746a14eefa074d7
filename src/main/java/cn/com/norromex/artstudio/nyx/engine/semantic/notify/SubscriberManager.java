/*
 * Registry mapping event codes to subscriber lists; notifyEvent calls every subscriber registered
 * for the context's event code, in registration order.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.notify;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubscriberManager {

    private Map<Integer, List<ISubscriber>> map = new ConcurrentHashMap<>();

    /**
     * Duplicates are kept, so a subscriber registered twice for one code is called twice.
     */
    public void register(int e, ISubscriber...subscriber) {
        List<ISubscriber> subscribers = map.get(e);
        if (subscribers == null) {
            // growable list so later registrations for the same event can be appended
            map.put(e, new CopyOnWriteArrayList<>(Arrays.asList(subscriber)));
        } else {
            map.get(e).addAll(Arrays.asList(subscriber));
        }
    }

    /**
     * Codes with no registrations are ignored. Subscribers run on the calling thread, and an
     * exception from one propagates and skips those after it.
     */
    public void notifyEvent(Context context) {
        List<ISubscriber> subscribers = map.get(context.event);
        if (subscribers != null) {
            subscribers.forEach(l -> l.action(context));
        }
    }

}
