/*
 * Turns a create-node request for the enumeration definition type into an EMF command. A freeform
 * node creator with a visible "enum def" head keyword is handed to a packageable-node adapter,
 * together with the model index, the diagram id and EnumerationDefinitionDefine, and that adapter
 * builds the command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.enumDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.EnumerationDefinitionDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class EnumerationDefinitionCreateOperationHandler : SysML2NodeCreateHandler(enumDefType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // No cornerRadius is passed here, unlike the usage handlers in this package, so the
        // factory's default applies to definition nodes.
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true, keywordValue = "enum def", elementType = enumDefType,
        )

        // adapter
        val adapter = PackageableNodeCreateAdapter(
            state.modelIndex, diagramId,
            EnumerationDefinitionDefine,
            creator = creator,
        )

        return adapter.createCommand(operation)
    }

}
