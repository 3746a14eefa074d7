/*
 * Creates metadata usage nodes, with the "metadata" keyword shown in the header. Unlike the
 * neighbouring handlers it builds a container node creator rather than a freeform one, while still
 * using a packageable-node adapter with the model index and diagram id.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.metadataUsageType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.MetadataUsageDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class MetadataUsageCreateOperationHandler : SysML2NodeCreateHandler(metadataUsageType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val creator = CreatorFactory.createContainerNodeCreator(
            showHeadKeyword = true, keywordValue = "metadata", elementType = metadataUsageType,
        )

        // adapter
        val adapter = PackageableNodeCreateAdapter(
            state.modelIndex, diagramId,
            MetadataUsageDefine,
            creator = creator,
        )

        return adapter.createCommand(operation)
    }

}
