/*
 * Handles node-creation operations for the instance value element type by delegating to a
 * node-create adapter bound to the model index, the current diagram and InstanceValueDefine.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.values

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.instanceValueType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.values.InstanceValueDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class InstanceValueCreateOperationHandler: NodeCreateHandler(instanceValueType.label, instanceValueType.elementTypeId) {


    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {

        // A fresh adapter is built on every call, so no adapter state carries over between
        // operations.
        return NodeCreateAdapter(state.modelIndex, diagramId, InstanceValueDefine, null).createCommand(operation)
    }
}
