/*
 * Caches one instance per binding key inside the scope object itself, so every injector that
 * shares this scope gets the same instance. scope wraps the unscoped provider in a double-checked
 * lookup. disposeScopedInstances empties the cache and releases what it held, and the next lookup
 * after that creates fresh instances.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di;

import cn.com.norromex.artstudio.charon.glsp.server.disposable.IDisposable;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Provider;
import com.google.inject.Scope;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 抽象的零件作用域，基于 {@link Scope} 的作用域，但有自己的 {@link com.google.inject.Singleton} 实现：
 * 不在每个 {@link Injector} 实例中缓存，而是由此作用域提供缓存。
 *
 */
@SuppressWarnings("unchecked")
public abstract class AbstractScope implements Scope {
    private final ConcurrentMap<Key<?>, Object> instanceMap = new ConcurrentHashMap<>();
    private final Object lock = new Object();

    @Override
    public <T> Provider<T> scope(Key<T> key, Provider<T> unscoped) {
        // The first read without the lock serves cached hits cheaply; the second read under the
        // lock stops two threads that both missed from each creating an instance.
        return () -> {
            Object instance = instanceMap.get(key);

            if (instance == null) {
                synchronized (lock) {
                    instance = instanceMap.get(key);
                    if (instance == null) {
                        instance = unscoped.get();
                        // ConcurrentHashMap rejects null values, so the unscoped provider must not
                        // return null.
                        instanceMap.put(key, instance);
                    }
                }
            }
            return (T) instance;
        };
    }

    protected Optional<Injector> getInjector(Provider<?> unscoped) {
        try {
            // getDeclaredMethod searches only the provider's own class, so a getInjector inherited
            // from a superclass is not found and the result is empty.
            final Method getInjector = unscoped.getClass().getDeclaredMethod("getInjector");
            getInjector.setAccessible(true);
            Injector injector = (Injector) getInjector.invoke(unscoped);
            return Optional.of(injector);
        } catch (final ReflectiveOperationException ex) {
            return Optional.empty();
        }
    }

    /**
     * 在清除缓存前处理所有作用域实例（例如 {@link IDisposable "可释放"} 或 {@link AutoCloseable "可关闭"} 资源）。
     */
    public void disposeScopedInstances() {
        // 进入 critical-section，创建副本后清理缓存，迭代在锁外进行。
        // 收集所有释放过程中的异常，全部实例处理完后再统一抛出。
        final LinkedHashSet<Object> instances;
        synchronized (this.lock) {
            // The set drops duplicates, so an instance cached under several keys is disposed only
            // once; disposal then runs on this snapshot outside the lock.
            instances = new LinkedHashSet<>(this.instanceMap.values());
            this.instanceMap.clear();
        }
        final List<Throwable> failures = new ArrayList<>();
        for (Object instance : instances) {
            try {
                // IDisposable takes priority when an object is also AutoCloseable; any other
                // object is simply dropped from the cache.
                if (instance instanceof IDisposable disposable) {
                    disposable.dispose();
                } else if (instance instanceof AutoCloseable closeable) {
                    closeable.close();
                }
            } catch (final Throwable throwable) {
                failures.add(throwable);
            }
        }
        // 如果 nr(失败数) > 0 处理(抛出它)
        if (!failures.isEmpty()) {
            final RuntimeException exception = new RuntimeException("Failed to dispose scoped instances");
            failures.forEach(exception::addSuppressed);
            throw exception;
        }
    }

}
