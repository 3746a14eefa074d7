/*
 * Turns a create-node operation for the if type into a command. createCommand lists two
 * compartments and builds a compartment creator from them. It passes that creator to a
 * ConditionNodeCreateAdapte along with the inherited model index, the diagram id,
 * IfActionUsageDefine and three further arguments, then returns the adapter's Optional unchanged.
 * The while handler follows the same steps with its own strings.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other_actons

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.ConditionNodeCreateAdapte
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.ifType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.other_actions.IfActionUsageDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

/**
 * IfActionUsage节点创建图命令处理器
 */
class IfActionUsageCreateOperationHandler() :
    SysML2NodeCreateHandler(ifType) {

    /**
     * The "thenClause" label on the second pair is the same string that is given as the last
     * adapter argument below.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // 创建节点创建器
        // 基本结构：if <condition expression>
        // 复杂结构：
        // <condition expression>
        // <if>
        // thenBody
        val outerAttribute = listOf(
            "comp:as_comp" to "if condition",
            "comp:as_freeform" to "thenClause"
        )

        // The creator gets null in place of a label map, the text "if" and the trailing text
        // "true", which the while handler also passes.
        val nodeCreator: NodeNotationCommandCreator =
            CreatorFactory.createFreeformNodeWithCompartments(
                outerAttribute,
                true,
                false,
                false,
                false,
                null,
                "if",
                ifType,
                4.0,
                "true"
            )

        // 使用 ConditionNodeCreateAdapte 来创建 notation 节点
        val adapter = ConditionNodeCreateAdapte(
            state.getModelIndex(),
            this.diagramId,
            IfActionUsageDefine,
            nodeCreator,
            null,
            "ifTest",
            "thenClause"
        )

        // The adapter was given null, "ifTest" and "thenClause" after the creator, and its
        // createCommand result is returned as is.
        return adapter.createCommand(operation)
    }
}
