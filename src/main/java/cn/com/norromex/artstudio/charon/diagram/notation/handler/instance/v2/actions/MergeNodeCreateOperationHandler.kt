/*
 * Creates merge nodes as simple nodes rather than border nodes. A SimpleNodeCreateAdapter receives
 * the model index, the diagram id, MergeNodeDefine, a simple-node creator for mergeType and this
 * handler's style provider, and the command it builds is returned unchanged.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SimpleNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.mergeType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.actions.MergeNodeDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

/**
 * mergeType is given both to the base handler and to the creator in createCommand, so both uses
 * refer to the same type.
 */
class MergeNodeCreateOperationHandler : SysML2NodeCreateHandler(mergeType) {

    /**
     * Created once per handler instance and reused by every createCommand call on it.
     */
    val styleProvider: StyleProvider = object : StyleProvider() {
        // Ignores the operation and returns the same fixed 24.0 by 12.0 dimension for every merge
        // node.
        override fun getDimension(operation: CreateNodeOperation): GDimension? =
            GraphUtil.dimension(24.0, 12.0)
    }

    /**
     * Unlike the border-node handlers, the result is not passed through
     * DirectionalPortSubjectEnsure.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> = SimpleNodeCreateAdapter(
        state.modelIndex,
        diagramId,
        MergeNodeDefine,
        CreatorFactory.createSimpleNodeCreator(mergeType, true, 0.5),
        styleProvider
    ).createCommand(operation)

}
