/*
 * Subscriber that records lock events by event code. Each notification carries a code and a lock.
 * Codes 10 and 11 append the lock to that code's list, 12 and 13 remove it from the lists under 11
 * and 10 respectively, and 2 empties everything. getMap exposes the live map, so callers can list
 * entries and trigger their locks through StoreObject.action.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.status;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.StatusContext;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Context;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.ISubscriber;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class StatusStore implements ISubscriber {
    private ConcurrentHashMap<Integer, List<StoreObject>> statusMap = new ConcurrentHashMap<>();

    @Override
    public void action(Context parameters) {
        StatusContext parameters1 = (StatusContext) parameters;
        final int event = parameters1.getEvent();
        ILock iLock = parameters1.getLock();
        switch (event) {
            case 2 -> stop();

            // Adding the same lock twice stores two entries; nothing removes duplicates.
            case 10, 11 -> {
                StoreObject storeObject = new StoreObject(event, parameters1.getLock());
                put(event, storeObject);
            }

            case 12 -> {
                // Removal compares locks by identity and replaces the list with a filtered copy;
                // an emptied list stays under its key.
                statusMap.computeIfPresent(11, (k, list) -> list.stream()
                        .filter(obj -> obj.lock != iLock)
                        .collect(Collectors.toList()));
            }

            case 13 -> {
                statusMap.computeIfPresent(10, (k, list2) -> list2.stream()
                        .filter(obj -> obj.lock != iLock)
                        .collect(Collectors.toList()));
            }

            default -> {
            }
        }
    }


    private void put(int e, StoreObject storeObject) {
        // compute runs atomically per key, so concurrent appends to one code do not lose entries.
        statusMap.compute(e, (k, subscribers) -> {
            if (subscribers == null) {
                return Lists.newArrayList(storeObject);
            }
            subscribers.add(storeObject);
            return subscribers;
        });
    }

    public void stop() {
        statusMap.clear();
    }

    public void rebuild() {
        // Swapping the map, rather than clearing it, leaves holders of the old map with its
        // contents.
        statusMap = new ConcurrentHashMap<>();
    }

    public ConcurrentHashMap<Integer, List<StoreObject>> getMap() {
        return statusMap;
    }

    public static class StoreObject {
        private final String displayName;
        private int event;
        private final ILock lock;

        StoreObject(int eventType,ILock lock) {
            this.event = eventType;
            this.lock = lock;
            // The label is name#id; for example, an element named Run with id X gives Run#X.
            displayName = lock.getElement().getName()+"#"+lock.getElementId();
        }

        public void action() {
            lock.action();
        }

        public String getDisplayName() {
            return displayName;
        }

        public int getEvent() {
            return event;
        }
    }
}
