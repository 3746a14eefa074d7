/*
 * Turns a create-node operation for the for type into a command. createCommand describes two
 * compartments and builds a compartment-aware freeform creator from them. It hands that creator to
 * a ForNodeCreateAdapte together with the inherited model index, the diagram id and
 * ForLoopActionUsageDefine, then returns the adapter's Optional as is. The list, the creator and
 * the adapter are all rebuilt on each call.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other_actons

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.ForNodeCreateAdapte
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.forType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.other_actions.ForLoopActionUsageDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

/**
 * ForLoopActionUsage节点创建图命令处理器
 */
class ForLoopActionUsageCreateOperationHandler() :
    SysML2NodeCreateHandler(forType) {

    /**
     * listOf keeps order, so the "comp:as_comp" pair labelled "for iterator" comes before the
     * "comp:as_freeform" pair labelled "body".
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // 创建节点创建器
        // 基本结构：for <variableName> in <collectionExpression>
        // 复杂结构：
        // <range expression>
        // for
        // body
        val OuterAttribute = listOf(
            "comp:as_comp" to "for iterator",
            "comp:as_freeform" to "body"
        )

        // Null stands where the accept, assign and send handlers pass a label map. The text is
        // "loop", the same as in the while handler, and a trailing "i in null" follows 4.0.
        val nodeCreator: NodeNotationCommandCreator =
            CreatorFactory.createFreeformNodeWithCompartments(
                OuterAttribute,
                true,
                false,
                false,
                false,
                null,
                "loop",
                forType,
                4.0,
                "i in null"
            )

        // 使用 ForNodeCreateAdapte 来创建 notation 节点
        val adapter = ForNodeCreateAdapte(
            state.getModelIndex(),
            this.diagramId,
            ForLoopActionUsageDefine,
            nodeCreator
        )

        // The adapter here is ForNodeCreateAdapte, which receives only the four arguments and none
        // of the extra ones the if and while handlers pass.
        return adapter.createCommand(operation)
    }
}
