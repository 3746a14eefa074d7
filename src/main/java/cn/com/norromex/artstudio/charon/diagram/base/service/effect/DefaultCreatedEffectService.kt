/*
 * Collects the diagram nodes and edges produced by a create command. isSupport filters which
 * operations this applies to. process then walks the command tree and returns the command
 * unchanged, along with the set of created UNode and UEdge notations.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service.effect

import cn.com.norromex.artstudio.charon.diagram.api.service.ProcessResult
import cn.com.norromex.artstudio.charon.diagram.base.handler.dnd.CreateElementByRefOperation
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import java.util.Optional

/**
 * 创建效果服务，收集创建的节点/边
 */
open class DefaultCreatedEffectService : CreatedEffectService {

    /**
     * Every CreateElementByRefOperation is accepted. A CreateOperation is accepted unless its
     * element type id ends with "diagram" (case-sensitive), so an id such as "x.diagram" is
     * rejected.
     */
    override fun isSupport(operation: Operation): Boolean {
        return when (operation) {
            is CreateElementByRefOperation -> true
            is CreateOperation -> !operation.elementTypeId.endsWith("diagram")
            else -> false
        }
    }

    override fun process(command: Command): ProcessResult {
        val createdEffects: Set<EObject> = getCreatedNotations(command).toSet()
        return ProcessResult(Optional.of(command), createdEffects)
    }

    /**
     * Recursion flattens nested CompoundCommands to any depth, and the set merges a notation
     * reported by several children into one entry.
     */
    protected open fun getCreatedNotations(command: Command): Set<EObject> {
        return when (command) {
            is CompoundCommand -> command.commandList.flatMap { getCreatedNotations(it) }.toSet()

            is VisitDescriptorCommand -> {
                // Any exception from the descriptor, including a failed cast to UContainable,
                // yields null. A null result or one that is neither a node nor an edge gives an
                // empty set.
                runCatching {
                    command.descriptorTarget.invoke() as UContainable
                }.getOrNull().takeIf { it is UNode || it is UEdge }.let(::setOfNotNull)
            }

            else -> command.affectedObjects.filterIsInstance<EObject>().filter {
                it is UNode || it is UEdge
            }.toSet()
        }
    }
}
