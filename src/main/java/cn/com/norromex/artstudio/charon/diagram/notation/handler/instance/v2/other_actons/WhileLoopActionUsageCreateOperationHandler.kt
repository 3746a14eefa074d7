/*
 * Turns a create-node operation for the while type into a command. createCommand lists a condition
 * compartment and a body compartment and builds a compartment creator from them. It hands that
 * creator to a ConditionNodeCreateAdapte along with the inherited model index, the diagram id,
 * WhileLoopActionUsageDefine and three extra arguments, then returns the resulting Optional
 * unchanged. A new list, creator and adapter are made on every call.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other_actons

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.ConditionNodeCreateAdapte
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.whileType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.other_actions.WhileLoopActionUsageDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

/**
 * WhileLoopActionUsage节点创建图命令处理器
 */
class WhileLoopActionUsageCreateOperationHandler() :
    SysML2NodeCreateHandler(whileType) {

    /**
     * The "body" label of the second pair is the same string as the last adapter argument, just as
     * "thenClause" is in the if handler.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // 创建节点创建器
        // 基本结构：while <condition expression>
        // 复杂结构：
        // while <condition expression>
        // bodyAttribute
        val outerAttribute = listOf(
            "comp:as_comp" to "while condition",
            "comp:as_freeform" to "body"
        )

        // The text "loop" matches the for handler, and the trailing "true" matches the if handler.
        // The label map is null in all three compartment handlers.
        val nodeCreator: NodeNotationCommandCreator =
            CreatorFactory.createFreeformNodeWithCompartments(
                outerAttribute,
                true,
                false,
                false,
                false,
                null,
                "loop",
                whileType,
                4.0,
                "true"
            )

        // 使用 ConditionNodeCreateAdapte 来创建 notation 节点
        val adapter = ConditionNodeCreateAdapte(
            state.getModelIndex(),
            this.diagramId,
            WhileLoopActionUsageDefine,
            nodeCreator,
            null,
            "whileTest",
            "body",
        )

        // The adapter got null, "whileTest" and "body" after the creator, and its Optional is
        // returned unchanged.
        return adapter.createCommand(operation)
    }
}
