/*
 * Maps string ids to implementation classes in insertion order, so values() lists the bindings in
 * the order they were first registered.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binding registry for extension points.
 * <p>
 * 扩展点的绑定注册
 *
 */
public class BindingRegistry<T> {

    private final Map<String, Class<? extends T>> entries = new LinkedHashMap<>();

    public void put(final String id, final Class<? extends T> binding) {
        this.entries.put(id, binding);
    }

    public void put(final Class<? extends T> binding) {
        // Uses the simple class name as the key, so two classes with the same simple name in
        // different packages replace each other.
        this.entries.put(binding.getSimpleName(), binding);
    }

    public boolean remove(final String id) {
        return this.entries.remove(id) != null;
    }

    public boolean containsKey(final String id) {
        return this.entries.containsKey(id);
    }

    public Class<? extends T> get(final String id) {
        return this.entries.get(id);
    }

    public Collection<Class<? extends T>> values() {
        // Returns a live view of the map's values, not a copy.
        return this.entries.values();
    }

}
