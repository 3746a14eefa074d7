package cn.com.norromex.artstudio.charon.glsp.server.registry;

import java.util.Optional;
import java.util.Set;

/**
 * A registry manages a number of entries.
 * Each entry has an unique key. The value of the key can be used to
 * register, deregister or get the entry for the key from the registry.
 */
public interface Registry<K, V> {

    /**
     * Adds entry with specified key and value to the registry.
     *
     * @param key of the entry to register.
     * @param value of the entry to register.
     * @return `true` for successful registration, `false` if an entry with the same ID is already registered.
     */
    public boolean register(K key, V value);

    /**
     * Removes entry with specified key from the registry.
     *
     * @param key of the entry to deregister.
     * @return `true` if entry was successfully removed, otherwise `false` if no entry with this ID existed.
     */
    public boolean deregister(K key);

    /**
     * Returns `true` if an entry with the specified key exists.
     * @param key to check for.
     * @return `true` if an entry with the specified key exists.
     */
    public boolean hasKey(K key);

    /**
     * Returns the entry with the specified key.
     * @param key of the entry to return.
     * @return The entry.
     */
    public Optional<V> get(K key);

    /**
     * Returns all entries of this registry.
     * @return All entries of this registry.
     */
    public Set<V> getAll();

    /**
     * Returns all keys of this registry.
     * @return All keys of this registry.
     */
    public Set<K> keys();
}
