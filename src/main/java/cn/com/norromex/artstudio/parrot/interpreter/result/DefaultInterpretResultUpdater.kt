/*
 * Adapts an InterpretResult to the InterpretResultUpdater interface by forwarding every call
 * unchanged to the wrapped result. Stage changes, completion or failure, per-snapshot AST and
 * model results, and diagnostics all go into that one object, and this class keeps no state of its
 * own.
 */
package cn.com.norromex.artstudio.parrot.interpreter.result

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.fir.error.Diagnostic
import cn.com.norromex.artstudio.parrot.interpreter.id.SourceSnapshotId
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretResult
import cn.com.norromex.artstudio.parrot.interpreter.session.InterpretStage
import org.eclipse.syson.sysml.Element

/**
 * Holds only the given result, so other code that holds the same InterpretResult sees the updates
 * made here.
 */
internal class DefaultInterpretResultUpdater(private val result: InterpretResult) : InterpretResultUpdater {
    override fun enterStage(stage: InterpretStage) {
        result.enterStage(stage)
    }

    override fun setSuccessAndDone() {
        result.complete()
    }

    override fun setSuccessAndDone(stage: InterpretStage) {
        result.complete(stage)
    }

    /**
     * The failing stage is passed in explicitly rather than being read from the current stage.
     */
    override fun setFailureAndDone(errorStage: InterpretStage) {
        result.fail(errorStage)
    }

    override fun updateAstNodeResult(sourceSnapshotId: SourceSnapshotId, astNode: AstNode) {
        result.updateAstNodeResult(sourceSnapshotId, astNode)
    }

    override fun updateModelResult(sourceSnapshotId: SourceSnapshotId, model: Element) {
        result.updateModelResult(sourceSnapshotId, model)
    }

    override fun report(diagnostic: Diagnostic) {
        result.report(diagnostic)
    }

    /**
     * Answers from the same result that report writes into.
     */
    override fun hasErrors(): Boolean {
        return result.hasErrors()
    }

    override fun all(): List<Diagnostic> {
        return result.all()
    }
}
