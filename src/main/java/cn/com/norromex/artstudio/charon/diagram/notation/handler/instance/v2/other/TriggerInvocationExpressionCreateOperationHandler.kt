/*
 * Builds the creation command for a trigger invocation expression node. A freeform notation
 * creator with a "trigger invocation expression" keyword header is handed to the packageable-node
 * adapter together with TriggerInvocationExpressionDefine. The adapter's command is returned, and
 * a new creator and a new adapter are made on every call.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.triggerInvocationExpressionType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.TriggerInvocationExpressionDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * 触发器表达式
 */
class TriggerInvocationExpressionCreateOperationHandler : SysML2NodeCreateHandler(triggerInvocationExpressionType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // No cornerRadius argument is given, so the corners use the factory default, unlike the
        // operator expression node, which sets 4.0.
        val nodeNotationCommandCreator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "trigger invocation expression",
            elementType = triggerInvocationExpressionType
        )
        // The model index is read from the handler state at call time.
        val modelIndex = this.state.modelIndex
        val triggerExpressionCreateOperationHandler = PackageableNodeCreateAdapter(
            modelIndex = modelIndex,
            diagramId = this.diagramId,
            define = TriggerInvocationExpressionDefine,
            creator = nodeNotationCommandCreator
        )
        // The adapter's Optional is passed straight back, including when it is empty.
        return triggerExpressionCreateOperationHandler.createCommand(operation)
    }
}
