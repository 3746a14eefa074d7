/*
 * Turns a request to create an attribute usage into a command, picking one of two paths by the
 * request's element type id. One path adds the attribute as an ordered child row in a list
 * compartment through NodeCreateAdapter. The other draws a standalone freeform node headed
 * "attribute" through PackageableNodeCreateAdapter. Both paths use AttributeUsageDefine, and the
 * adapter that is picked builds the returned command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.SysML2ListChildCompartmentDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.attributeType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.AttributeUsageDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

/**
 * Although the base is built with attributeType, createCommand still checks the request's own
 * elementTypeId, so that id decides which shape is made.
 */
class AttributeUsageCreateOperationHandler : SysML2NodeCreateHandler(attributeType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Only the exact type id "label:as_label" takes this branch. It builds an ordered
        // compartment child through NodeCreateAdapter and passes the request's own elementTypeId
        // to the descriptor provider, not attributeType.
        val adapter = if ("label:as_label" == operation.elementTypeId) {
            NodeCreateAdapter(
                state.modelIndex,
                diagramId,
                AttributeUsageDefine,
                CreatorFactory.createOrderedComChildCreator(
                    childType = "attribute",
                    childProvider = SysML2ListChildCompartmentDescriptorProvider(
                        config = null,
                        elementTypeId = operation.elementTypeId
                    )
                )
            )
        } else {
            // Every other type id gets a freeform node registered as attributeType, with minWidth
            // 4.0 like the constraint usages.
            val creator = CreatorFactory.createFreeformNodeCreator(
                showHeadKeyword = true,
                keywordValue = "attribute",
                elementType = attributeType,
                cornerRadius = 4.0
            )
            // The freeform node uses the packageable adapter, while the compartment child above
            // uses the plain NodeCreateAdapter.
            PackageableNodeCreateAdapter(
                state.modelIndex,
                diagramId,
                AttributeUsageDefine,
                creator
            )
        }
        // Both branches give an adapter, so the command always comes from this one createCommand
        // call.
        return adapter.createCommand(operation)
    }
}
