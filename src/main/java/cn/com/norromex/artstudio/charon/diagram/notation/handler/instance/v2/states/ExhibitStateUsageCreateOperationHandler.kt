/*
 * Builds the create-node command for an exhibit state. A freeform node creator labelled "exhibit
 * state" is paired with ExhibitStateUsageDefine in a StateNodeCreateAdapter, which turns the
 * operation into a command. Each call builds a new creator and adapter and reads the model index
 * from the handler's current state.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.states

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.NodeCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StateNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.exhibitStateType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.states.ExhibitStateUsageDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class ExhibitStateUsageCreateOperationHandler :
    SysML2NodeCreateHandler(exhibitStateType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The flags, the null and the trailing 4.0 are passed as they are. The state usage handler
        // passes the same sequence, while the state definition handler leaves off the final
        // number.
        val creator: NodeCreator =
            CreatorFactory.createFreeformNodeCreator(
                true,
                false,
                true,
                false,
                false,
                null,
                "exhibit state",
                exhibitStateType,
                4.0,
            )

        // Read on every call so the adapter works against the model index of the current state.
        val modelIndex = this.state.modelIndex
        val adapter =
            StateNodeCreateAdapter(
                modelIndex,
                this.diagramId,
                ExhibitStateUsageDefine,
                creator,
            )
        // The Optional comes straight from the adapter, and this handler adds nothing when it is
        // empty.
        return adapter.createCommand(operation)
    }
}
