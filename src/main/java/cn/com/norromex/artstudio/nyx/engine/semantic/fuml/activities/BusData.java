/*
 * A two-level concurrent map from a type id and an attribute type name to a Value, which a bus
 * activation uses as its lookup table. As a notification subscriber it empties itself when the
 * event code is 2.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Context;
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.ISubscriber;

import java.util.concurrent.ConcurrentHashMap;

public class BusData implements ISubscriber {
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, Value>> map = new ConcurrentHashMap<>();

    public void put(String typeId, String attrTypeName, Value value) {
        ConcurrentHashMap<String, Value> attrMap = this.map.get(typeId);
        if (attrMap == null) {
            attrMap = new ConcurrentHashMap<>();
            this.map.put(typeId, attrMap);
        }
        attrMap.put(attrTypeName, value);
    }

    /**
     * Returns null both when the type id is unknown and when the attribute name is absent.
     */
    public Value get(String typeId, String attrTypeName) {
        ConcurrentHashMap<String, Value> attrMap = this.map.get(typeId);
        if (attrMap != null) {
            return attrMap.get(attrTypeName);
        }
        return null;
    }

    @Override
    public void action(Context context) {
        switch (context.getEvent()) {
            // This clears the entries for every type id, not just one.
            case 2 -> this.map.clear();
            default -> {
            }
        }
    }
}
