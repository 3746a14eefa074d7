/*
 * Creates a fork node as a simple node with a fixed bar size. It hands a creator from
 * CreatorFactory and the style provider to SimpleNodeCreateAdapter, together with the model index
 * and diagram id.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SimpleNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.forkType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.actions.ForkNodeDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * action fork 节点：细长条形（150×7）。
 */
class ForkNodeCreateOperationHandler : SysML2NodeCreateHandler(forkType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Unlike the done circle, the node is built without the inner rectangle.
        val nodeCreator = CreatorFactory.createSimpleNodeCreator(forkType, withInnerRectangle = false)
        return SimpleNodeCreateAdapter(
            state.modelIndex, diagramId, ForkNodeDefine, nodeCreator, styleProvider,
        ).createCommand(operation)
    }

    /**
     * Although declared after createCommand, this is initialised with the instance, so it is
     * already set when createCommand reads it. The 150×7 size ignores the operation.
     */
    val styleProvider: StyleProvider = object : StyleProvider() {
        override fun getDimension(operation: CreateNodeOperation): GDimension? = GraphUtil.dimension(150.0, 7.0)
    }
}
