/*
 * Keeps ranges found in the request snapshot's sources and drops any range that is not there.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ast.SourceRange

private class RangeSnapshotFilter(private val snapshot: LspRequestSnapshot) : (SourceRange) -> Boolean {
    override fun invoke(range: SourceRange): Boolean {
        return snapshot.sources.contains(range)
    }
}
