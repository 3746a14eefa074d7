/*
 * Turns a range into a (start, end) offset Pair, so ranges with the same offsets give equal pairs.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ast.SourceRange

private object HighlightOffsetPair : (SourceRange) -> Pair<Int?, Int?> {
    override fun invoke(range: SourceRange): Pair<Int?, Int?> {
        return range.startOffset to range.endOffset
    }
}
