/*
 * Maps each key to one value in a concurrent map. register keeps the first value for a key and
 * reports false for later ones, deregister reports whether anything was removed, and lookups
 * return Optionals or copied sets.
 */
package cn.com.norromex.artstudio.charon.glsp.server.internal.registry;

import cn.com.norromex.artstudio.charon.glsp.server.registry.Registry;

import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A registry backed by a map; a key is registered at most once.
 */
public class MapRegistry<K, V> implements Registry<K, V> {

	protected Map<K, V> elements;

	public MapRegistry() {
		this.elements = new ConcurrentHashMap<>();
	}

	@Override
	public boolean register(final K key, final V element) {
		// putIfAbsent returns the existing value, so a non-null result means the key was taken and
		// the new element was not stored.
		return elements.putIfAbsent(key, element) == null;
	}

	@Override
	public boolean deregister(final K key) {
		return elements.remove(key) != null;
	}

	@Override
	public boolean hasKey(final K key) {
		// Null keys are answered here because the ConcurrentHashMap built in the constructor
		// throws on a null key.
		return key != null && elements.containsKey(key);
	}

	@Override
	public Optional<V> get(final K key) {
		return key == null ? Optional.empty() : Optional.ofNullable(elements.get(key));
	}

	@Override
	public Set<V> getAll() {
		return new HashSet<>(elements.values());
	}

	@Override
	public Set<K> keys() {
		return new HashSet<>(elements.keySet());
	}
}
