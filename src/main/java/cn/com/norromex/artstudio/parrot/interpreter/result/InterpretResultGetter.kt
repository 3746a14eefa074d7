/*
 * Declares the read side of an interpretation run. It covers status checks for failure, completion
 * and running, the current and error stages, and per-document results found either by source
 * snapshot id or by text document id, with diagnostics inherited from DiagnosticReporter.
 */
package cn.com.norromex.artstudio.parrot.interpreter.result

import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentResult
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.id.TextDocumentId
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStatus

interface InterpretResultGetter : DiagnosticReporter {
    fun isFailure(): Boolean
    fun isDone(): Boolean
    fun isRunning(): Boolean

    val currentStage: InterpretStage
    val errorStage: InterpretStage

    val currentStatus: InterpretStatus

    /**
     * Both lookups have nullable returns, so callers must handle an id that has no result.
     */
    fun getTextDocumentResult(sourceSnapshotId: SourceSnapshotId): TextDocumentResult?
    fun getTextDocumentResult(textDocumentId: TextDocumentId): TextDocumentResult?


    fun getTextDocumentResults(): List<TextDocumentResult>
    /**
     * Lists the ids under which results can be looked up.
     */
    fun getAllSourceSnapshotId(): List<SourceSnapshotId>
    fun getAllTextDocumentId(): List<TextDocumentId>
}
