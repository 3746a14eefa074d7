/*
 * Declares the write side of an interpretation run. Callers enter stages, record AST and model
 * results per source snapshot, report diagnostics, and finally mark the run as succeeded
 * (optionally up to a stage) or as failed at a stage.
 */
package cn.com.norromex.artstudio.parrot.interpreter.result

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.fir.error.DiagnosticReporter
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import org.eclipse.syson.sysml.Element

interface InterpretResultUpdater : DiagnosticReporter {
    /**
     * Moves the run to the given stage; failure names its own stage.
     */
    fun enterStage(stage: InterpretStage)

    /**
     * 设置任务为成功并完成
     */
    fun setSuccessAndDone()

    /**
     * 设置任务为完成并成功完成到某阶段
     */
    fun setSuccessAndDone(stage: InterpretStage)

    /**
     * 设置任务为完成并失败
     */
    fun setFailureAndDone(errorStage: InterpretStage)

    /**
     * 更新Ast节点树结果
     */
    fun updateAstNodeResult(sourceSnapshotId: SourceSnapshotId, astNode: AstNode)

    /**
     * 更新Model（SYSML AST）结果
     */
    fun updateModelResult(sourceSnapshotId: SourceSnapshotId, model: Element)
}
