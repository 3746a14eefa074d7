/*
 * Creates an in attribute usage as a border node with IN direction. NodeCreateAdapter builds the
 * command from a border-node creator. DirectionalPortSubjectEnsure.wrap then receives that command
 * together with the same operation, model index and diagram id, and the handler returns its
 * result.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.PortDirection
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.inAttributeType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.actions.InAttributeUsageDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * action in attribute usage：端口类。
 */
class InAttributeUsageCreateOperationHandler : SysML2NodeCreateHandler(inAttributeType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // IN sets the port direction; the in item handler uses the same direction and the same 1.0
        // argument.
        val nodeCreator = CreatorFactory.createBorderNodeCreator(inAttributeType, PortDirection.IN, 1.0)
        val cmd = NodeCreateAdapter(
            state.modelIndex, diagramId, InAttributeUsageDefine, nodeCreator,
        ).createCommand(operation)
        // The adapter's Optional goes to wrap as it stands, empty or not, so the final result is
        // whatever wrap returns.
        return DirectionalPortSubjectEnsure.wrap(state.modelIndex, diagramId, operation, cmd)
    }
}
