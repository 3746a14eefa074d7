package cn.com.norromex.artstudio.parrot.interpreter.session

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.fir.error.CollectingDiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.fir.semantic.SemanticRuleCatalog
import cn.com.norromex.artstudio.parrot.interpreter.Copyable
import cn.com.norromex.artstudio.parrot.interpreter.TextDocumentResult
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.id.TextDocumentId
import cn.com.norromex.artstudio.parrot.interpreter.result.InterpretResultGetter
import org.eclipse.syson.sysml.Element

/**
 * interpret 过程中的结果搜集类
 */
class InterpretResult(
    val sessionId: String,
    val reporter: DiagnosticReporter,
    private val textDocumentResult: List<TextDocumentResult> = emptyList()
) : InterpretResultGetter, Copyable<InterpretResult> {
    /**
     * currentStage and currentStatus both start at NotBegin. errorStage copies NotBegin here and
     * changes only in complete() or fail().
     */
    override var currentStage = InterpretStage.NotBegin
        internal set
    /**
     * After any complete() call this is Done. After fail() it holds the stage that failed.
     */
    override var errorStage = currentStage
        internal set
    override var currentStatus: InterpretStatus = InterpretStatus.NotBegin
        internal set
    /**
     * The linked set drops duplicate ids and keeps them in first-recorded order. The public getter
     * returns a snapshot copy, so callers cannot change it.
     */
    private val mutableSkippedSemanticRuleIds = linkedSetOf<String>()

    /**
     * Ids of the semantic rules that were recorded as skipped for this result.
     */
    val skippedSemanticRuleIds: Set<String>
        get() = mutableSkippedSemanticRuleIds.toSet()

    /**
     * complete(stage) for a stage earlier than SemanticValidation leaves currentStage short of
     * Done. That partial run therefore counts as incomplete, and so does any run with skipped
     * rules.
     */
    fun isSemanticallyComplete(): Boolean {
        return currentStage == InterpretStage.Done &&
            currentStatus == InterpretStatus.Done &&
            mutableSkippedSemanticRuleIds.isEmpty()
    }

    override fun isFailure() = currentStatus == InterpretStatus.Error
    override fun isDone() = currentStatus == InterpretStatus.Done
    override fun isRunning() = currentStatus == InterpretStatus.Running

    // 单个 TextDocumentResult 返回
    override fun getTextDocumentResult(sourceSnapshotId: SourceSnapshotId): TextDocumentResult? {
        // Only the document part of the id is compared. Every snapshot of the same document
        // resolves to the same result.
        return this.getTextDocumentResult(sourceSnapshotId.documentId)
    }

    override fun getTextDocumentResult(textDocumentId: TextDocumentId): TextDocumentResult? {
        // Returns the first match, or null when this result holds nothing for the document.
        return this.textDocumentResult.firstOrNull { it.id.documentId == textDocumentId }
    }

    // 全部TextDocumentResult 返回
    override fun getTextDocumentResults(): List<TextDocumentResult> = textDocumentResult

    // 全部SourceSnapshotId返回
    override fun getAllSourceSnapshotId(): List<SourceSnapshotId> {
        return this.textDocumentResult.map { it.id }
    }

    // 全部TextDocumentId 返回
    override fun getAllTextDocumentId(): List<TextDocumentId> {
        return getAllSourceSnapshotId().map { it.documentId }
    }

    override fun report(diagnostic: Diagnostic) {
        // Diagnostics with no snapshot id, or for a document not held here, fall back to the
        // result-level reporter.
        val fileResult = diagnostic.sourceSnapshotId?.let { this.getTextDocumentResult(it) }
        fileResult?.report(diagnostic) ?: reporter.report(diagnostic)
    }

    override fun hasErrors(): Boolean {
        if (this.reporter.hasErrors()) {
            return true
        } else {
            return textDocumentResult.any { it.hasErrors() }
        }
    }

    /**
     * Per-document diagnostics come first, in document order, followed by the reporter's own.
     */
    override fun all(): List<Diagnostic> = this.textDocumentResult.flatMap { it.all() } + this.reporter.all()

    /**
     * Creates a new copy of this InterpretResult.
     * 
     * @param arg Optional list of updated TextDocumentResults to include in the new copy.
     *            If provided, these will replace existing results with the same document id.
     *            If a TextDocumentResult with a new document id is provided, it will be added to the new copy.
     * @return A new InterpretResult instance with the same or updated state,
     *         with a new diagnostic reporter (not copied from the original)
     */
    override fun copy(arg: Any?): InterpretResult {
        // Get the updated results, if provided
        @Suppress("UNCHECKED_CAST")
        val newResults = (arg as? List<TextDocumentResult>) ?: emptyList()

        // Copy the existing document results
        val copiedFileResults = textDocumentResult.map { it.copyResult() }.toMutableList()

        // Replace or add new results
        replaceOrAppendTextDocumentResults(copiedFileResults, newResults)

        // Create a new diagnostic reporter instead of copying from the old one
        val newReporter = CollectingDiagnosticReporter()

        // Create the new result
        return InterpretResult(
            sessionId = this.sessionId,
            reporter = newReporter,
            textDocumentResult = copiedFileResults,
        )
    }

    /**
     * 替换或添加文档结果
     * 遍历新的 TextDocumentResult 列表，根据文档 id 替换已有结果或添加到目标列表
     */
    private fun replaceOrAppendTextDocumentResults(
        target: MutableList<TextDocumentResult>,
        source: List<TextDocumentResult>
    ) {
        // A later entry with the same document id overwrites an earlier one. New ids are appended
        // in source order. Replacements are inserted as given, not through copyResult().
        source.forEach { newResult ->
            val existingIndex =
                target.indexOfFirst { it.id.documentId == newResult.id.documentId }
            if (existingIndex >= 0) {
                // Replace existing result
                target[existingIndex] = newResult
            } else {
                // Add new result
                target.add(newResult)
            }
        }
    }

    fun enterStage(stage: InterpretStage) {
        this.currentStage = stage
        this.currentStatus = InterpretStatus.Running
    }

    fun complete() {
        this.currentStage = InterpretStage.Done
        // errorStage set to Done means no stage failed.
        this.errorStage = InterpretStage.Done
        this.currentStatus = InterpretStatus.Done
    }

    /**
     * 执行到指定 stage 后完成，不进行后续阶段
     * 不包括错误状态的情况
     */
    fun complete(stage: InterpretStage) {
        // SemanticValidation is the last executed stage, so finishing there is a full completion
        // and sets currentStage to Done.
        if (stage == InterpretStage.SemanticValidation) {
            complete()
            return
        }
        this.currentStage = stage
        this.errorStage = InterpretStage.Done
        this.currentStatus = InterpretStatus.Done
    }

    fun fail(stage: InterpretStage) {
        // currentStage becomes Done even on failure. The failing stage is kept only in errorStage.
        this.currentStage = InterpretStage.Done
        this.errorStage = stage
        this.currentStatus = InterpretStatus.Error
    }

    fun updateAstNodeResult(sourceSnapshotId: SourceSnapshotId, astNode: AstNode) {
        // Does nothing when no result exists for the document. The same applies to
        // updateModelResult.
        this.getTextDocumentResult(sourceSnapshotId)?.astNode = astNode
    }

    fun updateModelResult(sourceSnapshotId: SourceSnapshotId, model: Element) {
        this.getTextDocumentResult(sourceSnapshotId)?.model = model
    }

    private fun recordSkippedSemanticRules(ruleIds: Collection<String>) {
        this.mutableSkippedSemanticRuleIds.addAll(ruleIds)
    }

    fun recordSkippedImpliedSemantics() {
        recordSkippedSemanticRules(SemanticRuleCatalog.impliedRuleIds)
    }
}
