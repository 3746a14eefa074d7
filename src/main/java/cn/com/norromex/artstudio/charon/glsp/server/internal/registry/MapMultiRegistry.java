/*
 * Keeps a list of values per key in a concurrent map. register skips a value already listed under
 * its key. get and getAll hand out new lists, so callers can change what they receive without
 * touching the registry.
 */
package cn.com.norromex.artstudio.charon.glsp.server.internal.registry;

import cn.com.norromex.artstudio.charon.glsp.server.registry.MultiRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A multi registry backed by a map of lists; the same value is held at most once per key.
 */
public class MapMultiRegistry<K, V> implements MultiRegistry<K, V> {

	protected final Map<K, List<V>> elements = new ConcurrentHashMap<>();

	@Override
	public boolean register(final K key, final V element) {
		// The list is created on first use for a key; a copy-on-write list lets readers iterate
		// while values are added or removed.
		List<V> values = elements.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
		if (values.contains(element)) {
			return false;
		}
		return values.add(element);
	}

	@Override
	public boolean deregister(final K key, final V element) {
		List<V> values = elements.get(key);
		// A key with no list gives false. Removing the last value leaves an empty list under the
		// key, so hasKey still reports it.
		return values != null && values.remove(element);
	}

	@Override
	public boolean deregisterAll(final K key) {
		return elements.remove(key) != null;
	}

	@Override
	public boolean hasKey(final K key) {
		return elements.containsKey(key);
	}

	@Override
	public List<V> get(final K key) {
		List<V> values = elements.get(key);
		// An unknown key gives an empty list, never null.
		return values == null ? new ArrayList<>() : new ArrayList<>(values);
	}

	@Override
	public List<V> getAll() {
		List<V> all = new ArrayList<>();
		// The lists of all keys are concatenated, so a value registered under two keys appears
		// twice.
		elements.values().forEach(all::addAll);
		return all;
	}
}
