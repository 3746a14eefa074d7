/*
 * Produces the command for placing an item definition node. A freeform creator with the "item def"
 * head keyword and the factory's default corner radius feeds a packageable-node adapter holding
 * the model index, diagram id and ItemDefinitionDefine, and that adapter builds the command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.itemDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.ItemDefinitionDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * The base handler and the creator both take itemDefType, so keep them the same when changing
 * either.
 */
class ItemDefinitionCreateOperationHandler : SysML2NodeCreateHandler(itemDefType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true, keywordValue = "item def", elementType = itemDefType,
        )

        // adapter
        val adapter = PackageableNodeCreateAdapter(
            state.modelIndex, diagramId,
            ItemDefinitionDefine,
            creator = creator,
        )

        return adapter.createCommand(operation)
    }

}
