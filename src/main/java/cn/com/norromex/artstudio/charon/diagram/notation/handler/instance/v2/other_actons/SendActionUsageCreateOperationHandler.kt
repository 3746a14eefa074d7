/*
 * Turns a create-node operation for the send type into a command. On every call it builds a
 * pentagon-decorated creator through CreatorFactory and wraps it in a NodeCreateAdapter with the
 * inherited model index, the diagram id and SendActionUsageDefine. It then returns whatever the
 * adapter yields.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other_actons

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.ShapeDecorKind
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.sendType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.other_actions.SendActionUsageDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

/**
 * sendType is used both for the superclass and for the creator below.
 */
class SendActionUsageCreateOperationHandler :
    SysML2NodeCreateHandler(sendType) {
    /**
     * This differs from the accept handler only in the decor kind PENTAGON_RIGHT_OUT, the flag
     * showSendPayloadReceiverLabel and the text "send". The four booleans, 4.0 and the adapter
     * setup are the same in both.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // 创建节点创建器
        // 基本结构：<pentagon> send <payload:ValueType> to <receiver node>
        // <pentagon> send <payload:ValueType> to <receiver node> async?
        // 伪节点：<pentagon> send
        val nodeCreator: NodeNotationCommandCreator = CreatorFactory.createShapeDecorFreeformNodeCreator(
            ShapeDecorKind.PENTAGON_RIGHT_OUT,
            true,
            false,
            false,
            false,
            mapOf(
                "showSendPayloadReceiverLabel" to true
            ),
            "send",
            sendType,
            4.0
        )

        // 使用 NodeCreateAdapter 来创建 notation 节点
        val adapter = NodeCreateAdapter(
            state.getModelIndex(),
            this.diagramId,
            SendActionUsageDefine,
            nodeCreator
        )

        // An empty Optional from the adapter is passed on as is, with no fallback here.
        return adapter.createCommand(operation)
    }
}
