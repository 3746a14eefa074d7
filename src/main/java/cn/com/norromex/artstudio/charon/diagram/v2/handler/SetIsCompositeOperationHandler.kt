/*
 * Turns a diagram request to change a feature's composite flag into an undoable EMF command. The
 * notation id is resolved through the model index to a SysML Feature. Ineligible targets produce
 * an empty result. Otherwise a compound command sets the flag and then refreshes the element's
 * stereotype display.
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
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.Type

class SetIsCompositeOperationHandler : BasicOperationHandler<SetIsCompositeOperation>() {

    @Inject
    lateinit var state: ModelState

    override fun createCommand(operation: SetIsCompositeOperation): Optional<Command> {
        // A null, empty or blank id yields Optional.empty(), so nothing is executed.
        val notationId = operation.notationElementId?.takeIf { it.isNotBlank() } ?: return Optional.empty()
        // A missing element, or one that is not a Feature, also ends with no command.
        val semanticElement = state.modelIndex.getModelByNotation(notationId)
            .orElse(null) as? Feature ?: return Optional.empty()
        // Only features owned by a Type qualify. Attribute usages, reference usages and end
        // features are rejected, so toggling composite on an end feature changes nothing.
        if (semanticElement.owner !is Type || semanticElement is AttributeUsage ||
            semanticElement is ReferenceUsage || semanticElement.isIsEnd
        ) {
            return Optional.empty()
        }

        val compoundCommand = CompoundCommand()
        // The lambda runs only when the command executes, not while it is being built.
        val cmd1 = SimpleCommand(semanticElement) { root -> (root as Feature).setIsComposite(operation.checked) }
        compoundCommand.append(cmd1)
        // Appended second, so the stereotype refresh runs after the flag change within the
        // compound command.
        compoundCommand.append(
            NotationDisplayService.updateCommand(
                state,
                semanticElement,
                UpdateType.UPDATE_STEREOTYPE
            )
        )
        return Optional.of(compoundCommand)
    }
}
