/*
 * Holds a key, its declaring scope, an optional source range and a payload; the snapshot id and
 * start offset are derived from that range.
 */
package cn.com.norromex.artstudio.parrot.fir.pass

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId

data class BindingRecord<K : Any, P>(
    val key: K,
    val declarationScope: Scope,
    val sourceRange: SourceRange?,
    val payload: P,
) {
    val sourceSnapshotId: SourceSnapshotId?
        get() = sourceRange?.sourceFile?.snapshotId

    /**
     * With no range this yields Int.MAX_VALUE, so pending sorts such records last.
     */
    val sourceOffset: Int
        get() = sourceRange?.startOffset ?: Int.MAX_VALUE
}
