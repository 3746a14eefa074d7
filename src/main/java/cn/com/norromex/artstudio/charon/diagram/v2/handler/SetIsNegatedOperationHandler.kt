/*
 * Sets the negated flag on an assert constraint usage found through its notation id. The change
 * and a refresh of the notation's text are placed in one compound command. Other resolved element
 * types get no model change but still receive the text refresh.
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
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AssertConstraintUsage

class SetIsNegatedOperationHandler : BasicOperationHandler<SetIsNegatedOperation>() {

    @Inject
    lateinit var state: ModelState

    override fun createCommand(operation: SetIsNegatedOperation): Optional<Command> {
        val notationId = operation.notationElementId?.takeIf { it.isNotBlank() } ?: return Optional.empty()
        val semanticElement = state.modelIndex.getModelByNotation(notationId)
            .orElse(null) as EObject? ?: return Optional.empty()

        val compoundCommand = CompoundCommand()
        val cmd1 = when (semanticElement) {
            is AssertConstraintUsage -> SimpleCommand(semanticElement) { root ->
                (root as AssertConstraintUsage).setIsNegated(operation.isNegated)
            }
            else -> null
        }
        // The explicit null check keeps null out of the compound command. For other element types,
        // the command then holds only the text update.
        if (cmd1 != null) {
            compoundCommand.append(cmd1)
        }
        // This overload also receives the notation id. The update is appended whatever the
        // target's type.
        val updateCmd = NotationDisplayService.updateCommand(
            state,
            notationId,
            semanticElement,
            UpdateType.UPDATE_TEXT
        )
        compoundCommand.append(updateCmd)
        return Optional.of(compoundCommand)
    }
}
