/*
 * Builds the create command for an operation node, mirroring the enumeration literal handler. It
 * fetches an ordered child notation creator keyed "operation" for the operation's container and
 * lets a NodeCreateAdapter built around OperationDefine produce the command. The decider check
 * answers true only for a Behavior owner.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.list

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NotationCreationDecider
import cn.com.norromex.artstudio.charon.diagram.notation.types.operationType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.classification.OperationDefine
import org.eclipse.emf.common.command.Command
import org.eclipse.uml2.uml.Behavior
import java.util.Optional

class OperationCreateOperationHandler : NodeCreateHandler(operationType.label, operationType.elementTypeId), NotationCreationDecider {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val containerId = operation.containerId
        // The key passed to the factory selects the child list; here it is "operation", while the
        // sibling handlers use "enumerationLiteral", "attribute" and "reception".
        val creator = getNotationCreatorOrNull(
            containerId, CreatorFactory.createOrderedComChildCreator("operation"), state, diagramId
        )
        val adapter =
            NodeCreateAdapter(state.modelIndex, diagramId, OperationDefine, creator)
        return adapter.createCommand(operation)
    }

    /**
     * A null owner or any non-Behavior owner returns false.
     */
    override fun shouldSkipNotationCreation(semanticOwner: Any?): Boolean {
        return semanticOwner is Behavior
    }
}
