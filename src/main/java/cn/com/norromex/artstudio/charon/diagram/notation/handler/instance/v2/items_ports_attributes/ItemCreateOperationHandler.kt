/*
 * Creates item usage nodes in one of two forms, chosen by the operation's element type id. The id
 * "label:as_label" yields a plain node adapter whose creator adds the item as an ordered child in
 * a compartment. Any other id yields a freeform node with the "item" keyword under a
 * packageable-node adapter. Both forms use ItemUsageDefine, so only the notation and the adapter
 * differ.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.SysML2ListChildCompartmentDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.itemType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ItemUsageDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class ItemCreateOperationHandler : SysML2NodeCreateHandler(itemType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // adapter
        val adapter = if ("label:as_label" == operation.elementTypeId) {
            NodeCreateAdapter(
                state.modelIndex, diagramId,
                ItemUsageDefine,
                creator = CreatorFactory.createOrderedComChildCreator(
                    "attribute", "items",
                    SysML2ListChildCompartmentDescriptorProvider(null, operation.elementTypeId),
                )
            )
        } else {
            val creator = CreatorFactory.createFreeformNodeCreator(
                showHeadKeyword = true,
                keywordValue = "item",
                elementType = itemType,
                cornerRadius = 4.0,
            )

            // adapter
            PackageableNodeCreateAdapter(
                state.modelIndex, diagramId,
                ItemUsageDefine,
                creator = creator,
            )
        }

        // Whichever adapter was picked, its command is returned without further checks.
        return adapter.createCommand(operation)
    }

}
