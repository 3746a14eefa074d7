/*
 * Creates flow end nodes by the same path as the other handlers in this package. A freeform
 * creator with the "flow end" head keyword and a 4.0 corner radius goes into a packageable-node
 * adapter bound to the model index, diagram id and FlowEndDefine, and the handler returns the
 * adapter's command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.flowEndType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.items_ports_attributes.FlowEndDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class FlowEndCreateOperationHandler : SysML2NodeCreateHandler(flowEndType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "flow end",
            elementType = flowEndType,
            cornerRadius = 4.0,
        )

        // adapter
        val adapter = PackageableNodeCreateAdapter(
            state.modelIndex, diagramId,
            FlowEndDefine,
            creator = creator,
        )

        // The Optional comes straight from the adapter, so an empty result there reaches the
        // caller unchanged.
        return adapter.createCommand(operation)
    }

}
