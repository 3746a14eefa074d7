package cn.com.norromex.artstudio.charon.glsp.server.registry;

import java.util.List;

/**
 * A MultiRegistry is similar to a {@link Registry} but can handle
 * multiple entries per key.
 * 注册器
 *
 */
public interface MultiRegistry<K, V> {

    /**
     * Unlike Registry, a key can hold several values, so registering under a key that already
     * exists is not a clash by itself.
     */
    public boolean register(K key, V value);
    /**
     * Removes entry with specified key and value from the registry.
     *  删除注册表中具有指定键和值的条目。
     *
     * @param key of the entry that should be removed
     * @param value of the entry that should be removed
     * @return `true` if entry was successfully removed, otherwise `false` if no entry with this ID existed.
     */
    public boolean deregister(K key, V value);

    /**
     * Removes all entries with the specified key from the registry.
     * @param key of the entries that should be removed
     * @return `true` if an entry was successfully removed, otherwise `false`
     */
    public boolean deregisterAll(K key);

    /**
     * Returns `true` if an entry with the specified key exists.
     *
     * @param key
     * @return `true` if and only if an entry with the specified key exists.
     */
    public boolean hasKey(K key);
    /**
     * Returns all entries with the specified key or
     * an empty collection if there are no entries for this key.
     *
     * @param key of the entry to return.
     * @return All entries with the specified key or an empty set.
     */
    List<V> get(K key);

    /**
     * Returns all entries of this registry.
     *
     * @return All entries of this registry.
     */
    public List<V> getAll();
}
