/*
 * Gathers binding records keyed by object identity, keeps the first record for each key, and lists
 * the unprocessed ones in source order. A pass records bindings, reads them back through pending
 * or pendingForSnapshot, then marks each one processed. Every method locks the collector, so the
 * maps and the counter change together.
 */
package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import java.util.Collections
import java.util.IdentityHashMap

class BindingCollector<K : Any, P> {
    private val bindings = IdentityHashMap<K, BindingRecord<K, P>>()
    /**
     * This is the recording order for each key. If records A and B share an offset and A was
     * recorded first, A gets 0 and B gets 1, so A sorts first.
     */
    private val insertionOrder = IdentityHashMap<K, Int>()
    private val processed: MutableSet<K> = Collections.newSetFromMap(IdentityHashMap())
    private var nextInsertionOrder = 0

    @Synchronized
    fun record(binding: BindingRecord<K, P>) {
        // A later record for a known key is dropped, and the counter does not advance.
        if (bindings.containsKey(binding.key)) {
            return
        }
        insertionOrder[binding.key] = nextInsertionOrder++
        bindings[binding.key] = binding
    }

    @Synchronized
    fun get(key: K): BindingRecord<K, P>? =
        bindings[key]

    @Synchronized
    fun containsKey(key: K): Boolean =
        bindings.containsKey(key)

    // Unprocessed bindings, ordered by source position and then by the order they were recorded.
    @Synchronized
    fun pending(
        predicate: (BindingRecord<K, P>) -> Boolean = { _ -> true },
    ): List<BindingRecord<K, P>> =
        bindings.values
            .asSequence()
            .filterNot { it.key in processed }
            .filter(predicate)
            .sortedWith(compareBy<BindingRecord<K, P>> { it.sourceOffset }
                .thenBy { insertionOrder[it.key] ?: Int.MAX_VALUE })
            .toList()

    /**
     * A record without a source range has a null snapshot id and never matches.
     */
    @Synchronized
    fun pendingForSnapshot(
        sourceSnapshotId: SourceSnapshotId,
        predicate: (BindingRecord<K, P>) -> Boolean = { _ -> true },
    ): List<BindingRecord<K, P>> =
        pending { binding ->
            binding.sourceSnapshotId == sourceSnapshotId && predicate(binding)
        }

    @Synchronized
    fun isProcessed(key: K): Boolean =
        key in processed

    @Synchronized
    fun markProcessed(key: K) {
        // The record stays visible to get; only pending skips it.
        processed += key
    }
}
