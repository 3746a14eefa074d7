/*
 * Creates an action usage in one of two shapes, chosen by the operation's element type id. For
 * "label:as_label" it uses a NodeCreateAdapter whose creator adds an ordered child under the
 * "actions" compartment. For any other id it uses a PackageableNodeCreateAdapter with a freeform
 * node creator keyworded "action". Both adapters share ActionUsageDefine and the inherited model
 * index and diagram id, and the chosen adapter's createCommand result is returned.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.SysML2ListChildCompartmentDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.actionType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.actions.ActionUsageDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class ActionUsageCreateOperationHandler : SysML2NodeCreateHandler(actionType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Example: elementTypeId "label:as_label" takes the list-compartment branch, and any other
        // id, including null, takes the freeform branch.
        val adapter = if ("label:as_label" == operation.elementTypeId) {
            NodeCreateAdapter(
                index = state.modelIndex,
                diagramId = diagramId,
                define = ActionUsageDefine,
                creator = CreatorFactory.createOrderedComChildCreator(
                    childType = "attribute",
                    memberCompHeadName = "actions",
                    childProvider = SysML2ListChildCompartmentDescriptorProvider(null, elementTypeId = operation.elementTypeId)
                )
            )
        } else {
            // Freeform branch: creator built with true as its first argument, the "action"
            // keyword, actionType and a 4.0 corner radius.
            PackageableNodeCreateAdapter(
                modelIndex = state.modelIndex,
                diagramId = diagramId,
                define = ActionUsageDefine,
                creator = CreatorFactory.createFreeformNodeCreator(
                    true,
                    keywordValue = "action",
                    elementType = actionType,
                    cornerRadius = 4.0
                )
            )
        }
        // Whichever adapter was chosen turns the same operation into the command.
        return adapter.createCommand(operation)
    }
}
