/*
 * Builds the create command for a slot node by passing SlotDefine, with no notation creator, to a
 * NodeCreateAdapter. There is no skip decision here.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.list

import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.slotType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.classification.SlotDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class SlotCreateOperationHandler : NodeCreateHandler(slotType.label, slotType.elementTypeId) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The container id is not consulted here; the adapter gets null instead of a creator.
        val adapter = NodeCreateAdapter(state.modelIndex, diagramId, SlotDefine, null)
        return adapter.createCommand(operation)
    }
}
