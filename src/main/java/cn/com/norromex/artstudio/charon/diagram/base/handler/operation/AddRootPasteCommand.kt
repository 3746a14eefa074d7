/*
 * Adds a cloned pasted element straight into the semantic resource's top-level contents as an
 * undoable EMF command; undo removes that same element and redo just runs execute again.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import org.eclipse.emf.common.command.AbstractCommand
import org.eclipse.syson.sysml.Element

/**
 * 将粘贴/CutPaste 后的克隆元素直接挂载到 Resource.contents，不经由临时容器转挂。
 *
 * 注意：不使用 EMFCommand，仅负责 resource.contents 的增删
 */
class AddRootPasteCommand(private val modelState: ModelState, private val clonedElement: Element) : AbstractCommand() {

    override fun execute() {
        modelState.semanticResource.contents.add(clonedElement)
    }

    override fun undo() {
        modelState.semanticResource.contents.remove(clonedElement)
    }

    override fun redo() {
        this.execute()
    }

    /**
     * No precondition is checked, so the command always reports itself executable.
     */
    override fun prepare(): Boolean = true

    override fun getResult(): List<*> = mutableListOf(this.clonedElement)
}
