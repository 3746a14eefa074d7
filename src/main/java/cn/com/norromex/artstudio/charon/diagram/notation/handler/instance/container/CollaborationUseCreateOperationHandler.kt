/*
 * Produces the command that creates a collaboration use node. Unlike the other handlers here, it
 * builds no creator. It hands CollaborationUseDefine and a null creator to
 * PackageableNodeCreateAdapter, so the adapter alone decides what a missing creator means.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.types.collaborationUseType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.CollaborationUseDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class CollaborationUseCreateOperationHandler : NodeCreateHandler(collaborationUseType.label,
    collaborationUseType.elementTypeId) {
    /**
     * The adapter's Optional is returned unchanged, so an empty result passes straight back to the
     * caller.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // No notation creator is supplied for this node
        return PackageableNodeCreateAdapter(
            state.modelIndex, diagramId,
            CollaborationUseDefine, null
        ).createCommand(operation)
    }

}
