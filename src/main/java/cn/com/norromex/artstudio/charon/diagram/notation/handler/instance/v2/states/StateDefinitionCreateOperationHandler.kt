/*
 * Builds the create-node command for a state definition by pairing a freeform node creator
 * labelled "state def" with StateDefinitionDefine in a StateNodeCreateAdapter. The flow matches
 * the exhibit state handler, except that no trailing number is passed to the factory. That
 * argument therefore falls to whatever default or overload the factory defines.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.states

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.NodeCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.StateNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.stateDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.states.StateDefinitionDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class StateDefinitionCreateOperationHandler : SysML2NodeCreateHandler(stateDefType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The label is fixed and not built from the operation's arguments, unlike in the state
        // usage handler.
        val creator: NodeCreator =
            CreatorFactory.createFreeformNodeCreator(
                true,
                false,
                true,
                false,
                false,
                null,
                "state def",
                stateDefType,
            )

        val modelIndex = this.state.modelIndex
        // A new adapter on each call binds this diagram's id and the current model index, so
        // nothing is kept between operations.
        val adapter =
            StateNodeCreateAdapter(
                modelIndex,
                this.diagramId,
                StateDefinitionDefine,
                creator,
            )
        // Returns the adapter's Optional command unchanged.
        return adapter.createCommand(operation)
    }
}
