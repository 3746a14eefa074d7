/*
 * Turns a create-node operation for the accept type into a command. On each call, createCommand
 * builds a fresh creator through CreatorFactory and wraps it in a NodeCreateAdapter together with
 * the inherited model index, the diagram id and AcceptActionUsageDefine. It then returns the
 * adapter's result.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other_actons

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.ShapeDecorKind
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.acceptType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.other_actions.AcceptActionUsageDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

/**
 * The same acceptType value goes to the superclass and to the creator below.
 */
class AcceptActionUsageCreateOperationHandler :
    SysML2NodeCreateHandler(acceptType) {
    /**
     * The creator gets the left-in pentagon decor, four boolean arguments (true, then three
     * false), the single map flag showAcceptPayloadTypeLabel set to true, and the text "accept".
     * The send handler uses the same argument order with a right-out pentagon.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // 创建节点创建器
        // 基本结构：<pentagon> accept <payload:ValueType> from <acceptEvent>
        // 伪节点：<pentagon> accept
        val nodeCreator: NodeNotationCommandCreator = CreatorFactory.createShapeDecorFreeformNodeCreator(
            ShapeDecorKind.PENTAGON_LEFT_IN,
            true,
            false,
            false,
            false,
            mapOf(
                "showAcceptPayloadTypeLabel" to true
            ),
            "accept",
            acceptType,
            4.0
        )

        // 使用 NodeCreateAdapter 来创建 notation 节点
        val adapter = NodeCreateAdapter(
            state.getModelIndex(),
            this.diagramId,
            AcceptActionUsageDefine,
            nodeCreator
        )

        // The adapter's Optional is returned untouched, so an empty result is not replaced here.
        return adapter.createCommand(operation)
    }
}
