/*
 * Turns a create-node operation for a part definition into an optional EMF command. A freeform
 * creator that shows the "part def" head keyword is paired with PartDefinitionDefine in a
 * packageable adapter. The adapter then receives the operation unchanged.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.partDefinitionType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.PartDefinitionDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * Registers for partDefinitionType and creates through PartDefinitionDefine.
 */
class PartDefinitionCreateOperationHandler : SysML2NodeCreateHandler(partDefinitionType) {

    /**
     * Each call builds a new creator and adapter from the current state.modelIndex and diagramId,
     * so this method keeps nothing between operations. The only per-type inputs are the keyword
     * text, the element type and the Define object.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Freeform creator without cornerRadius, so the factory default applies, as for the other
        // definitions.
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "part def",
            elementType = partDefinitionType,
        )

        // adapter
        val adapter = PackageableNodeCreateAdapter(
            state.modelIndex, diagramId,
            PartDefinitionDefine,
            creator = creator,
        )

        // Returns the adapter's Optional unchanged.
        return adapter.createCommand(operation)
    }

}
