/*
 * Loads the standard library root namespaces from LibraryLoader on first use and keeps them for
 * the life of the JVM, serving them both as a list and as a reference-identity lookup. Both public
 * calls share one double-checked snapshot, so no setup call is needed first.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2

import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import org.eclipse.syson.sysml.Namespace
import java.util.IdentityHashMap

/**
 * 缓存 [LibraryLoader.getAllLibraryPackage] 返回的标准库根包快照，并支持按引用判断是否包含某根包。
 * 非空结果在首次加载后于 JVM 内复用；结果为空时不缓存，下次调用重新加载。
 */
internal object StandardLibraryPackageCache {
    /** 一次加载得到的根列表，以及按引用索引的 [identity] 集合。 */
    private class Snapshot(roots: List<Namespace>) {
        val roots: List<Namespace> = roots

        /**
         * Keyed by reference, so a different Namespace object that is equal to a root is not
         * reported as contained.
         */
        val identity: IdentityHashMap<Namespace, Boolean> =
            IdentityHashMap<Namespace, Boolean>(roots.size).also { map ->
                roots.forEach { root -> map[root] = true }
            }
    }

    /**
     * Volatile so that the unlocked first read sees a snapshot fully built by another thread.
     */
    @Volatile
    private var snapshot: Snapshot? = null

    /**
     * 返回标准库根包列表。
     */
    fun all(): List<Namespace> {
        return snapshot().roots
    }

    fun containsIdentity(namespace: Namespace): Boolean {
        return snapshot().identity.containsKey(namespace)
    }

    private fun snapshot(): Snapshot {
        snapshot?.let { return it }
        synchronized(this) {
            // Checks again under the lock, because another thread may have stored a snapshot while
            // this one waited.
            snapshot?.let { return it }
            val loaded = LibraryLoader.getAllLibraryPackage()
            // An empty load is returned but not stored, so containsIdentity answers false and the
            // next call loads again.
            if (loaded.isEmpty()) {
                return Snapshot(loaded)
            }
            return Snapshot(loaded).also { entry -> snapshot = entry }
        }
    }
}
