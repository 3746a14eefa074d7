/*
 * Builds the create command for a flow definition node. The notation creator shows the keyword
 * "flow def" and has a compartment. A DefNodeCreatorAdapter pairs it with the model index, the
 * diagram id and FlowDefinitionDefine, and the handler returns whatever Optional command the
 * adapter produces for the operation.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.DefNodeCreatorAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.flowDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.connectors.FlowDefinitionDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class FlowDefinitionCreateOperationHandler : SysML2NodeCreateHandler(flowDefType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The same flowDefType goes to the superclass and to this creator, so the handler and the
        // notation it draws share one element type.
        val notationCreator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "flow def",
            elementType = flowDefType,
            createCompartment = true
        )
        val modelIndex = state.getModelIndex()
        val elementCreatorAdapter =
            DefNodeCreatorAdapter(
                modelIndex,
                diagramId,
                FlowDefinitionDefine,
                notationCreator
            )
        return elementCreatorAdapter.createCommand(operation)
    }
}
