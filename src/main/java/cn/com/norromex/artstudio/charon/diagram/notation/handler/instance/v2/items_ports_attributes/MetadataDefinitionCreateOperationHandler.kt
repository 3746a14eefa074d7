/*
 * Handles creation of metadata definition nodes. The "metadata def" keyword goes on a freeform
 * creator left at the factory's default corner radius, and a packageable-node adapter joins it
 * with the model index, diagram id and MetadataDefinitionDefine to make the command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.metadataDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.MetadataDefinitionDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class MetadataDefinitionCreateOperationHandler : SysML2NodeCreateHandler(metadataDefType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true, keywordValue = "metadata def", elementType = metadataDefType,
        )

        // adapter
        val adapter = PackageableNodeCreateAdapter(
            state.modelIndex, diagramId,
            MetadataDefinitionDefine,
            creator = creator,
        )

        // No command is built in this handler itself; only the adapter determines whether the
        // returned Optional holds one.
        return adapter.createCommand(operation)
    }

}
