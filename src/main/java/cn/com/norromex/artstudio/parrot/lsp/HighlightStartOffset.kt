/*
 * Sort key selector that gives a highlight range's start offset.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ast.SourceRange

private object HighlightStartOffset : (SourceRange) -> Comparable<*>? {
    override fun invoke(range: SourceRange): Comparable<*>? {
        return range.startOffset
    }
}
