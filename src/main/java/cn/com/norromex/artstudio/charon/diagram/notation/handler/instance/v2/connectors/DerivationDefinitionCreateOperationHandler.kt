/*
 * Builds the create command for a derivation definition node. A freeform notation creator shows
 * the keyword "#derivation def" and has no compartment. A NodeCreateAdapter combines that creator
 * with the model index, the diagram id and DerivationDefDefine, and turns the operation into an
 * EMF command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.derivationDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.connectors.DerivationDefDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class DerivationDefinitionCreateOperationHandler : SysML2NodeCreateHandler(derivationDefType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val notationCreator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "#derivation def",
            elementType = derivationDefType,
            createCompartment = false
        )
        val modelIndex = state.getModelIndex()
        // Unlike the connection and flow definition handlers, this one uses NodeCreateAdapter
        // rather than DefNodeCreatorAdapter, so keep that difference in mind when copying either
        // pattern.
        val elementCreatorAdapter =
            NodeCreateAdapter(modelIndex, diagramId, DerivationDefDefine, notationCreator)
        return elementCreatorAdapter.createCommand(operation)
    }
}
