/*
 * Creates an in-out attribute usage as a border node, following the same steps as the in attribute
 * handler. A border-node creator goes to NodeCreateAdapter with InOutAttributeUsageDefine, and the
 * command it yields is passed through DirectionalPortSubjectEnsure.wrap.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.PortDirection
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.inOutAttributeType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.actions.InOutAttributeUsageDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * action in out attribute usage：端口类。
 */
class InOutAttributeUsageCreateOperationHandler : SysML2NodeCreateHandler(inOutAttributeType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // INOUT is the only change from the in attribute handler; the 1.0 argument and the adapter
        // call stay the same.
        val nodeCreator = CreatorFactory.createBorderNodeCreator(inOutAttributeType, PortDirection.INOUT, 1.0)
        val cmd = NodeCreateAdapter(
            state.modelIndex, diagramId, InOutAttributeUsageDefine, nodeCreator,
        ).createCommand(operation)
        // Whatever wrap returns, including an empty Optional, is the handler's result.
        return DirectionalPortSubjectEnsure.wrap(state.modelIndex, diagramId, operation, cmd)
    }
}
