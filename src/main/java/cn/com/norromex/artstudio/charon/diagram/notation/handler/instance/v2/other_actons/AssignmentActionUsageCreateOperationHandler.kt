/*
 * Turns a create-node operation for the assign type into a command. It works like the accept
 * handler, but with a freeform creator that takes no shape decor argument. A new creator, and a
 * NodeCreateAdapter bound to AssignmentActionUsageDefine, are made on every call.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other_actons

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.assignType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.other_actions.AssignmentActionUsageDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

/**
 * assignType is shared by the superclass and the creator.
 */
class AssignmentActionUsageCreateOperationHandler :
    SysML2NodeCreateHandler(assignType) {
    /**
     * The creator takes five boolean arguments (true, then four false) ahead of the map flag
     * showAssignTargetValueLabel, then the text "assign", the type and 4.0.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // 创建节点创建器
        // 基本结构：assign <target> = <valueExpression (可以是伪node)>
        val nodeCreator: NodeNotationCommandCreator = CreatorFactory.createFreeformNodeCreator(
            true,
            false,
            false,
            false,
            false,
            mapOf(
                "showAssignTargetValueLabel" to true
            ),
            "assign",
            assignType,
            4.0
        )

        // 使用 NodeCreateAdapter 来创建 notation 节点
        val adapter = NodeCreateAdapter(
            state.getModelIndex(),
            this.diagramId,
            AssignmentActionUsageDefine,
            nodeCreator
        )

        // Whatever Optional the adapter produces, empty or not, is passed back as the handler's
        // result.
        return adapter.createCommand(operation)
    }
}
