/*
 * Builds the create command for a connection definition node. A freeform notation creator shows
 * the keyword "connection def" and gets a compartment. A DefNodeCreatorAdapter pairs that creator
 * with the model index, the diagram id and ConnectionDefinitionDefine, and turns the incoming
 * operation into an EMF command. Only createCommand is overridden, and the superclass and the
 * notation creator receive the same connectionDefType.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.connectors

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.DefNodeCreatorAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.connectionDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.connectors.ConnectionDefinitionDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class ConnectionDefinitionCreateOperationHandler : SysML2NodeCreateHandler(connectionDefType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val notationCreator =
            CreatorFactory.createFreeformNodeCreator(
                showHeadKeyword = true,
                keywordValue = "connection def",
                elementType = connectionDefType,
                createCompartment = true,
            )
        // The model index is read from the handler state on each call rather than cached in a
        // field.
        val modelIndex = state.modelIndex
        val elementCreatorAdapter =
            DefNodeCreatorAdapter(
                modelIndex,
                diagramId,
                ConnectionDefinitionDefine,
                notationCreator,
            )
        return elementCreatorAdapter.createCommand(operation)
    }
}
