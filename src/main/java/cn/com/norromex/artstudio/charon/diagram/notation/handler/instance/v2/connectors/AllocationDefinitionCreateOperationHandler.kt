/*
 * Creates an allocation definition node as a freeform node with a head keyword and a compartment.
 * The actual command building is handed to DefNodeCreatorAdapter, together with the model index,
 * the diagram id and AllocationDefinitionDefine.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.DefNodeCreatorAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.allocationDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.connectors.AllocationDefinitionDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class AllocationDefinitionCreateOperationHandler : SysML2NodeCreateHandler(allocationDefType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // A fresh creator is built on every call, so no creator state carries over between
        // operations.
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "allocation def",
            elementType = allocationDefType,
            createCompartment = true,
        )
        return DefNodeCreatorAdapter(
            state.modelIndex,
            diagramId,
            AllocationDefinitionDefine,
            creator,
        ).createCommand(operation)
    }
}
