/*
 * Builds the create command for a parameter node by handing ParameterDefine to a NodeCreateAdapter
 * with no notation creator. Unlike most sibling handlers, it does not implement the skip decision.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.list

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.parameterType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.classification.ParameterDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class ParameterCreateOperationHandler : NodeCreateHandler(parameterType.label, parameterType.elementTypeId) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // No creator is looked up, so the operation's container id is never read here; the adapter
        // receives null in its place.
        val adapter = NodeCreateAdapter(state.modelIndex, diagramId, ParameterDefine, null)
        return adapter.createCommand(operation)
    }
}
