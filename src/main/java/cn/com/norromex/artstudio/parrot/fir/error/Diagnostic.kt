/*
 * Describes one interpreter diagnostic: code, severity, message, optional source range and stage,
 * plus optional snapshot, debug data, related entries and fix suggestions. sameOccurrenceAs
 * compares a subset of these fields to decide whether two reports describe the same occurrence.
 */
package cn.com.norromex.artstudio.parrot.fir.error

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage

/**
 * 诊断信息结构
 */
data class Diagnostic(
    /** 诊断码 */
    val code: DiagnosticCode,
    /** 诊断严重程度 */
    val severity: DiagnosticSeverity,
    /** 诊断面向用户的消息 */
    val message: String,
    /** 诊断信息对应源码范围 */
    val range: SourceRange?,
    /** 诊断信息所属编译阶段 */
    val stage: InterpretStage? = null,
    /** 产出诊断的专门来源 */
    val source: DiagnosticSource = DiagnosticSource.Interpreter,
    /** 本次诊断关联的源码快照 ID */
    val sourceSnapshotId: SourceSnapshotId? = null,
    /** 内部调试信息，默认不应暴露给最终用户 */
    val debug: DiagnosticDebugInfo? = null,
    /** 关联信息，如同名定义或引用上下文 */
    val related: List<RelatedDiagnostic> = emptyList(),
    /** 当前诊断可选的修复建议 */
    val fixes: List<FixSuggestion> = emptyList(),
    /** 语义规则标识，按 SysML 规则或内部语义规则命名 */
    val semanticRuleId: String? = null
) {
    /**
     * Severity, stage, source, debug, related, fixes and rule ID are ignored here. Two diagnostics
     * whose ranges are both null compare equal on position.
     */
    fun sameOccurrenceAs(other: Diagnostic): Boolean {
        return code == other.code
                && message == other.message
                && sourceSnapshotId == other.sourceSnapshotId
                && range?.startLine == other.range?.startLine
                && range?.startColumn == other.range?.startColumn
                && range?.endLine == other.range?.endLine
                && range?.endColumn == other.range?.endColumn
    }
}
