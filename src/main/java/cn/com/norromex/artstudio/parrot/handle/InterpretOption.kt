/*
 * Holds the immutable settings for one interpretation run: parser prediction mode, debug printing,
 * the stage after which processing stops and the error policy. Every field has a default, so
 * callers set only what differs.
 */
package cn.com.norromex.artstudio.parrot.handle

import cn.com.norromex.artstudio.parrot.interpreter.phase.FailurePolicy
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import org.antlr.v4.runtime.atn.PredictionMode

data class InterpretOption(
    val printStringTree: Boolean = false,
    val printParserError: Boolean = false,
    val openTreeView: Boolean = false,
    val isTrace: Boolean = false,// 是否打印简单的trace日志
    val mode: PredictionMode = PredictionMode.LL,// 预测模式
    val includeDiagnosticDebugInfo: Boolean = true,// 是否包含调试信息
    val endStage: InterpretStage = InterpretStage.SemanticValidation,// 处理完该阶段后停止解析
    val failurePolicy: FailurePolicy = FailurePolicy.ContinueOnError, // 错误处理策略
    val applyImpliedSemantics: Boolean = true,// 是否启用隐含语义
    val enableTypeCheck: Boolean = false, // 是否启用类型检查
) {
    companion object {
        /**
         * All-default instance, equal to calling the constructor with no arguments.
         */
        val DEFAULT = InterpretOption()
    }
}
