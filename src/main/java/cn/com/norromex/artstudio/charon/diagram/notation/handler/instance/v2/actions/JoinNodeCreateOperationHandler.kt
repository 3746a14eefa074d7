/*
 * Creates join nodes as simple nodes rather than border nodes. A SimpleNodeCreateAdapter receives
 * the model index, the diagram id, JoinNodeDefine, a simple-node creator for joinType and this
 * handler's style provider, and its command is returned directly.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SimpleNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.joinType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.actions.JoinNodeDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

/**
 * joinType is given both to the base handler and to the creator in createCommand, so both uses
 * refer to the same type.
 */
class JoinNodeCreateOperationHandler : SysML2NodeCreateHandler(joinType) {

    /**
     * Built once per handler instance, so every createCommand call on this instance shares the
     * same provider.
     */
    val styleProvider: StyleProvider = object : StyleProvider() {
        // Ignores the operation and gives every new join node the same fixed 150.0 by 7.0
        // dimension.
        override fun getDimension(operation: CreateNodeOperation): GDimension? =
            GraphUtil.dimension(150.0, 7.0)
    }

    /**
     * No DirectionalPortSubjectEnsure step wraps this result, unlike the border-node handlers.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> = SimpleNodeCreateAdapter(
        state.modelIndex,
        diagramId,
        JoinNodeDefine,
        CreatorFactory.createSimpleNodeCreator(joinType, true, -2.0),
        styleProvider
    ).createCommand(operation)

}
