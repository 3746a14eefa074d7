/*
 * Turns a create-node request into a command that adds an in-out item usage as a border node with
 * direction INOUT. A NodeCreateAdapter combines the model index, the diagram id,
 * InOutItemUsageDefine and the border-node creator. The command the adapter produces is passed,
 * with the same operation, through DirectionalPortSubjectEnsure.wrap, and wrap's result is what
 * the handler returns.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.PortDirection
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.inOutItemType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.actions.InOutItemUsageDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

/**
 * Creates in-out item usages as border nodes. inOutItemType is passed both to the base handler and
 * to the creator, and the two must name the same type.
 */
class InOutItemUsageCreateOperationHandler : SysML2NodeCreateHandler(inOutItemType) {

    /**
     * Kotlin evaluates arguments first, so the adapter's createCommand has already run when wrap
     * is entered. A new adapter and creator are built on each call, and no state is kept between
     * operations.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> =
        DirectionalPortSubjectEnsure.wrap(
            state.modelIndex,
            diagramId,
            operation,
            NodeCreateAdapter(
                state.modelIndex,
                diagramId,
                InOutItemUsageDefine,
                CreatorFactory.createBorderNodeCreator(inOutItemType, PortDirection.INOUT, 1.0)
            ).createCommand(operation)
        )

}
