/*
 * Builds the create command for a reception node. It fetches an ordered child notation creator
 * keyed "reception" for the operation's container and passes it, together with ReceptionDefine, to
 * a NodeCreateAdapter that yields the command. The skip decision is true only for a Behavior
 * semantic owner.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.list

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NotationCreationDecider
import cn.com.norromex.artstudio.charon.diagram.notation.types.receptionType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.classification.ReceptionDefine
import org.eclipse.emf.common.command.Command
import org.eclipse.uml2.uml.Behavior
import java.util.Optional

class ReceptionCreateOperationHandler : NodeCreateHandler(receptionType.label, receptionType.elementTypeId), NotationCreationDecider {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val containerId = operation.containerId
        // The lookup uses this handler's state and diagramId, so the creator matches the diagram
        // the handler is bound to at call time.
        val creator = getNotationCreatorOrNull(
            containerId, CreatorFactory.createOrderedComChildCreator("reception"), state, diagramId
        )
        val adapter = NodeCreateAdapter(state.modelIndex, diagramId, ReceptionDefine, creator)
        return adapter.createCommand(operation)
    }

    /**
     * Null and every non-Behavior owner give false.
     */
    override fun shouldSkipNotationCreation(semanticOwner: Any?): Boolean {
        return semanticOwner is Behavior
    }
}
