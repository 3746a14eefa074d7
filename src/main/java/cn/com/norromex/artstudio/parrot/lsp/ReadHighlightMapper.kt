/*
 * Turns each source range into an LSP DocumentHighlight marked Read, with the range converted by
 * toLspRange.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import org.eclipse.lsp4j.DocumentHighlight
import org.eclipse.lsp4j.DocumentHighlightKind

private object ReadHighlightMapper : (SourceRange) -> DocumentHighlight {
    override fun invoke(range: SourceRange): DocumentHighlight {
        // A new object is built on each call, so no two results share a highlight.
        val highlight = DocumentHighlight()
        highlight.setRange(range.toLspRange())
        highlight.setKind(DocumentHighlightKind.Read)
        return highlight
    }
}
