/*
 * Collects the diagram nodes and edges removed by a delete command. isSupport limits this to
 * DeleteOperation. process returns the command unchanged, together with the set of UNode and UEdge
 * targets found in the command tree.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service.effect

import cn.com.norromex.artstudio.charon.diagram.api.service.ProcessResult
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.command.delete.DeleteNotationCommand
import cn.com.norromex.artstudio.charon.glsp.server.operations.DeleteOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import java.util.Optional

/**
 * 删除效果服务，收集删除的节点/边
 */
open class DefaultDeletedEffectService : DeletedEffectService {

    override fun isSupport(operation: Operation): Boolean {
        return operation is DeleteOperation
    }

    /**
     * The command is passed back as is, and only the collected notations are added to the result.
     */
    override fun process(command: Command): ProcessResult {
        val createdEffects: Set<EObject> = getDeletedNotations(command).toSet()
        return ProcessResult(Optional.of(command), createdEffects)
    }

    /**
     * Nested CompoundCommands are searched to any depth. Unlike the created-effect service, other
     * command types add nothing here, even if they report affected objects.
     */
    protected open fun getDeletedNotations(command: Command): Set<EObject> {
        return when (command) {
            is CompoundCommand -> command.commandList.flatMap { getDeletedNotations(it) }.toSet()

            is DeleteNotationCommand -> {
                // A DeleteNotationCommand contributes its single target only when that target is a
                // node or an edge; otherwise it contributes an empty set.
                setOf(command.target).filter { it is UNode || it is UEdge }.toSet()
            }

            else -> emptySet()
        }
    }
}
