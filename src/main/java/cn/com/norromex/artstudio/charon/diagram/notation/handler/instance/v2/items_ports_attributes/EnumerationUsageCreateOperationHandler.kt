/*
 * Builds the EMF command that places an enumeration usage node. A freeform creator showing the
 * "enum" keyword with a corner radius of 4.0 is wrapped in a packageable-node adapter, along with
 * the model index, diagram id and EnumerationUsageDefine, and the adapter's result is returned as
 * it is.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.enumType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.EnumerationUsageDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * enumType goes both to the base handler and to the creator's elementType, so changing one without
 * the other leaves them disagreeing.
 */
class EnumerationUsageCreateOperationHandler : SysML2NodeCreateHandler(enumType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "enum",
            elementType = enumType,
            cornerRadius = 4.0,
        )

        // adapter
        val adapter = PackageableNodeCreateAdapter(
            state.modelIndex, diagramId,
            EnumerationUsageDefine,
            creator = creator,
        )

        return adapter.createCommand(operation)
    }

}
