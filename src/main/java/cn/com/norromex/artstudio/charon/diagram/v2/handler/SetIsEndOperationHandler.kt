/*
 * Builds a compound command that sets a Feature's end flag and then refreshes its notation
 * display. The notation id is resolved through the model index, and a blank id or a non-Feature
 * target yields an empty result. Unlike the composite handler, there is no check here on the owner
 * or the feature kind.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import com.google.inject.Inject
import java.util.Optional
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.syson.sysml.Feature

class SetIsEndOperationHandler : BasicOperationHandler<SetIsEndOperation>() {

    @Inject
    lateinit var state: ModelState

    override fun createCommand(operation: SetIsEndOperation): Optional<Command> {
        val notationId = operation.notationElementId?.takeIf { it.isNotBlank() } ?: return Optional.empty()
        val semanticElement = state.modelIndex.getModelByNotation(notationId)
            .orElse(null) as? Feature ?: return Optional.empty()

        val compoundCommand = CompoundCommand()
        val cmd1 = SimpleCommand(semanticElement) { root ->
            val f = root as Feature
            f.setIsEnd(operation.checked)
            // An end feature can be neither composite nor derived
            if (operation.checked) {
                f.setIsComposite(false)
                f.setIsDerived(false)
            }
        }
        compoundCommand.append(cmd1)
        // Requests UpdateType.BOTH and runs after the flag changes.
        compoundCommand.append(NotationDisplayService.updateCommand(state, semanticElement, UpdateType.BOTH))
        return Optional.of(compoundCommand)
    }
}
