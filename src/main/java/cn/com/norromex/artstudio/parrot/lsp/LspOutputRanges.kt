/*
 * Pairs the full and selection SourceRange values of one LSP result.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.ast.SourceRange

data class LspOutputRanges(
    val range: SourceRange,
    val selectionRange: SourceRange
)
