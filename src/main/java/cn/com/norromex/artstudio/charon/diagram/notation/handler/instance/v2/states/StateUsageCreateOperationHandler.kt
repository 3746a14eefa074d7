/*
 * Creates state usage nodes and labels each new node "state", with an optional prefix taken from
 * the operation's "parentIdentify" argument. The label goes into a freeform node creator. A
 * StateNodeCreateAdapter combines that creator with StateUsageDefine, the diagram id and the
 * current model index to build the command it returns.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.states

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.NodeCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StateNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.stateType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.states.StateUsageDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class StateUsageCreateOperationHandler : SysML2NodeCreateHandler(stateType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Prefix the node name with the parent's identifier, when one is given
        val parentPrefix =
            (operation.args?.get("parentIdentify") as String?)
                ?.takeIf { it.isNotEmpty() }?.let { "$it " } ?: ""

        // Uses the same flags and trailing 4.0 as the exhibit state handler; only the label
        // differs.
        val creator: NodeCreator =
            CreatorFactory.createFreeformNodeCreator(
                true,
                false,
                true,
                false,
                false,
                null,
                parentPrefix + "state",
                stateType,
                4.0,
            )

        val modelIndex = this.state.modelIndex
        val adapter =
            StateNodeCreateAdapter(
                modelIndex,
                this.diagramId,
                StateUsageDefine,
                creator,
            )
        // Returns the adapter's result as it is.
        return adapter.createCommand(operation)
    }
}
