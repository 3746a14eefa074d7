/*
 * Builds the create command for a use case usage node. A freeform creator showing the "use case"
 * keyword heading is paired with UseCaseUsageDefine through NodeCreateAdapter, which produces the
 * command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.cases

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2UseCaseType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.cases.UseCaseUsageDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

/**
 * The handler's type is sysML2UseCaseType, and the creator gets the same type.
 */
class UseCaseUsageCreateOperationHandler : SysML2NodeCreateHandler(sysML2UseCaseType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Same shape as the include use case handler, including font size 4.0. Only the type, name
        // and definition object differ.
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "use case", elementType = sysML2UseCaseType, cornerRadius = 4.0
        )
        // A new adapter is built on each call from the current state.modelIndex and diagramId.
        val adapter = NodeCreateAdapter(state.modelIndex, diagramId, UseCaseUsageDefine, creator)
        // The adapter's Optional is returned unchanged.
        return adapter.createCommand(operation)
    }
}
