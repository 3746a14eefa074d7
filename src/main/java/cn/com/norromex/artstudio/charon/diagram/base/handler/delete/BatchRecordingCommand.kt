/*
 * Wraps a compound delete command so that its first execution is recorded by an EMF ChangeRecorder
 * attached to root. Later undo and redo replay that recording through applyAndReverse instead of
 * calling the delegate. changeDescription holds the recording and hasExecuted guards it, so
 * recording happens only once.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.delete

import org.eclipse.emf.common.command.AbstractCommand
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.change.ChangeDescription
import org.eclipse.emf.ecore.change.util.ChangeRecorder

/**
 * 包装批删除的 [CompoundCommand]，记录其对模型的改动以便撤销/重做。
 *
 * 工作原理：
 * - [execute] 第一次执行时由 EMF 的 [org.eclipse.emf.ecore.change.util.ChangeRecorder] 记录 root 下的模型改动
 * - [undo] 改用 [org.eclipse.emf.ecore.change.ChangeDescription.applyAndReverse] 回滚记录的改动
 * - [redo] 同样以 `applyAndReverse` 实现，不再执行 delegate
 * - 未记录到改动时回退到 delegate 自身的 undo/redo
 */
class BatchRecordingCommand(
    private val root: EObject,
    private val delegate: CompoundCommand
) : AbstractCommand(delegate.label, delegate.description) {

    /**
     * This is set at the end of the first execute. While it is null, undo and redo fall back to
     * the delegate.
     */
    private var changeDescription: ChangeDescription? = null
    private var hasExecuted = false

    override fun execute() {
        // Later executes run the delegate without recording and keep the first description.
        if (hasExecuted) {
            // 已执行过：直接再次执行 delegate，不重新记录
            delegate.execute()
            return
        }
        val recorder = ChangeRecorder(root)
        try {
            delegate.execute()
        } finally {
            changeDescription = recorder.endRecording()
            recorder.dispose()
            hasExecuted = true
        }
    }

    override fun undo() {
        val cd = changeDescription
        if (cd != null) {
            // applyAndReverse rolls the model back and turns the description into its inverse, so
            // the next call (redo) reapplies the changes. For this reason undo and redo must
            // alternate.
            cd.applyAndReverse()
        } else {
            delegate.undo()
        }
    }

    override fun redo() {
        val cd = changeDescription
        if (cd != null) {
            cd.applyAndReverse()
        } else {
            delegate.redo()
        }
    }

    override fun canExecute(): Boolean = delegate.canExecute()

    /**
     * Once a recording exists, undo is allowed no matter what the delegate reports.
     */
    override fun canUndo(): Boolean = changeDescription != null || delegate.canUndo()

    override fun getAffectedObjects(): Collection<*> = delegate.affectedObjects

    override fun getResult(): Collection<*> = delegate.result

    override fun getLabel(): String = delegate.label

    override fun getDescription(): String = delegate.description
}
