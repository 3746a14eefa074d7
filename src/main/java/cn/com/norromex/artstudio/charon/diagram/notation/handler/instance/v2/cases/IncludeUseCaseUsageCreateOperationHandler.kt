/*
 * Builds the command that places an include use case node on a diagram. A freeform creator that
 * shows the head keyword and uses a 4.0 corner radius is paired with IncludeUseCaseUsageDefine in
 * a NodeCreateAdapter, and the adapter turns the client's create-node operation into an EMF
 * command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.cases

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.includeUseCaseType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.cases.IncludeUseCaseUsageDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

/**
 * Both the creator type and the superclass type are includeUseCaseType, so the notation and
 * the handler agree on one element type.
 */
class IncludeUseCaseUsageCreateOperationHandler : SysML2NodeCreateHandler(includeUseCaseType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "include use case", elementType = includeUseCaseType, cornerRadius = 4.0
        )
        // The model index and diagramId come from the inherited handler state. The adapter's
        // Optional is returned unchanged, so any empty result reaches the caller as is.
        val adapter = NodeCreateAdapter(state.modelIndex, diagramId, IncludeUseCaseUsageDefine, creator)
        return adapter.createCommand(operation)
    }
}
