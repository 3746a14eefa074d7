package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.PortDirection
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.outAttributeType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.actions.OutAttributeUsageDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

/**
 * Creates out attribute usages as border nodes with direction OUT. outAttributeType is passed both
 * to the base handler and to the creator, and the two must name the same type.
 */
class OutAttributeUsageCreateOperationHandler : SysML2NodeCreateHandler(outAttributeType) {

    /**
     * The adapter's command is built before wrap runs. Wrap gets that command with the same model
     * index, diagram and operation.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> =
        DirectionalPortSubjectEnsure.wrap(
            state.modelIndex,
            diagramId,
            operation,
            NodeCreateAdapter(
                state.modelIndex,
                diagramId,
                OutAttributeUsageDefine,
                CreatorFactory.createBorderNodeCreator(outAttributeType, PortDirection.OUT, 1.0)
            ).createCommand(operation)
        )

}
