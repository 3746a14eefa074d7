/*
 * Bundles a resolved source file with its text document result, which may be absent.
 */
package cn.com.norromex.artstudio.parrot.lsp

import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentResult

data class LspRequestDocument(
    val sourceFile: SourceFile,
    val textDocumentResult: TextDocumentResult?
)
