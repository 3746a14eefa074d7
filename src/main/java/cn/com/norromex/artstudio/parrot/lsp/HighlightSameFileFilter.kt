/*
 * Keeps ranges whose source file is the same instance (===) as the document's, so an equal copy is
 * rejected.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ast.SourceRange

private class HighlightSameFileFilter(private val document: LspRequestDocument) : (SourceRange) -> Boolean {
    override fun invoke(range: SourceRange): Boolean {
        return range.sourceFile === document.sourceFile
    }
}
