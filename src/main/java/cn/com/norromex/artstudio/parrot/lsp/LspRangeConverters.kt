/*
 * Converts an LSP Range to SourceFile offsets and tests whether two offset ranges overlap.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile

import org.eclipse.lsp4j.Range

fun LspOffsetRange.intersects(other: LspOffsetRange): Boolean {
    // Empty ranges never intersect, and ranges that only touch, like 0..5 and 5..9, don't either.
    return !isEmpty() && !other.isEmpty() && startOffset < other.endOffset && endOffset > other.startOffset
}

// LSP positions are zero-based; SourceFile expects one-based line and column.
fun Range.toLspOffsetRange(sourceFile: SourceFile): LspOffsetRange {
    val startOffset = sourceFile.offsetOf(start.line + 1, start.character + 1)
    val endOffset = sourceFile.offsetOf(end.line + 1, end.character + 1)
    return LspOffsetRange(startOffset, endOffset).normalized()
}
