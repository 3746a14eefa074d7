/*
 * Builds the EMF command that creates a collaboration node on a diagram. The handler is registered
 * with collaborationType's label and element type id. On each request it pairs CollaborationDefine
 * with a container notation creator and hands command building to PackageableNodeCreateAdapter,
 * returning whatever Optional the adapter yields.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.types.collaborationType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.CollaborationDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class CollaborationCreateOperationHandler : NodeCreateHandler(collaborationType.label,
    collaborationType.elementTypeId) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The false argument matches the class handler, while the enumeration and interface
        // handlers leave it at the factory default.
        val creator = CreatorFactory.createContainerNodeCreator(false)

        // The model index and diagram id come from the inherited handler state, which ties the new
        // element to the current model and diagram.
        return PackageableNodeCreateAdapter(
            state.modelIndex, diagramId, CollaborationDefine,
            creator
        ).createCommand(operation)
    }

}
