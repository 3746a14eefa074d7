/*
 * Pairs a parsed SourceFile with a diagnostic reporter and forwards every DiagnosticReporter call
 * to that reporter, so the result itself can be used wherever a reporter is expected. Later stages
 * fill in astNode and symbol. copyResult makes a copy whose diagnostics are kept apart from the
 * original's.
 */
package cn.com.norromex.artstudio.parrot.interpreter

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.fir.error.CollectingDiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.syntax.SourceFile
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import org.eclipse.syson.sysml.Element

/**
 * The generated equals and hashCode use only sourceFile and reporter, not astNode or symbol.
 */
data class TextDocumentResult(
    val sourceFile: SourceFile,
    val reporter: DiagnosticReporter
) : DiagnosticReporter by reporter {
    companion object {
        fun from(sourceFile: SourceFile, reporter: DiagnosticReporter): TextDocumentResult {
            return TextDocumentResult(sourceFile, reporter)
        }

        /**
         * Uses a fresh CollectingDiagnosticReporter that starts with no diagnostics.
         */
        fun from(sourceFile: SourceFile): TextDocumentResult {
            return TextDocumentResult(sourceFile, CollectingDiagnosticReporter())
        }
    }

    val id: SourceSnapshotId = sourceFile.snapshotId

    var astNode: AstNode? = null

    var symbol: Element? = null

    /**
     * This property is an alias: reading or writing model reads or writes symbol.
     */
    @Deprecated("remove later, use symbol instead", ReplaceWith("symbol"))
    var model: Element?
        get() = symbol
        set(value) {
            symbol = value
        }

    /**
     * The copy shares sourceFile, astNode and symbol with the original, but its diagnostics are
     * copied into a new list, so later reports on the copy do not reach this result's reporter.
     */
    fun copyResult() = TextDocumentResult(
        sourceFile = sourceFile,
        reporter = CollectingDiagnosticReporter(
            reporter.all().toMutableList()
        )
    ).apply {
        astNode = this@TextDocumentResult.astNode
        model = this@TextDocumentResult.model
        symbol = this@TextDocumentResult.symbol
    }
}
