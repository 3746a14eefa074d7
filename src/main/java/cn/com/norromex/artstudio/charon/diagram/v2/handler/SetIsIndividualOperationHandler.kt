/*
 * Sets the individual flag on an occurrence usage or an occurrence definition found through its
 * notation id. The change is bundled with a stereotype display refresh in one compound command.
 * The target's type decides which setter runs, because usages and definitions each expose their
 * own.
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
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.OccurrenceDefinition
import org.eclipse.syson.sysml.OccurrenceUsage

class SetIsIndividualOperationHandler : BasicOperationHandler<SetIsIndividualOperation>() {

    @Inject
    lateinit var state: ModelState

    override fun createCommand(operation: SetIsIndividualOperation): Optional<Command> {
        val notationId = operation.notationElementId?.takeIf { it.isNotBlank() } ?: return Optional.empty()
        val semanticElement = state.modelIndex.getModelByNotation(notationId)
            .orElse(null) as EObject? ?: return Optional.empty()

        val compoundCommand = CompoundCommand()
        // Only the two occurrence kinds get a model change; any other element type gives null
        // here.
        val cmd1 = when (semanticElement) {
            is OccurrenceUsage -> SimpleCommand(semanticElement) { root ->
                (root as OccurrenceUsage).setIsIndividual(operation.checked)
            }
            is OccurrenceDefinition -> SimpleCommand(semanticElement) { root ->
                (root as OccurrenceDefinition).setIsIndividual(operation.checked)
            }
            else -> null
        }
        compoundCommand.append(cmd1)
        // The display refresh takes an Element, so it is appended only when the target is one.
        if (semanticElement is Element) {
            compoundCommand.append(
                NotationDisplayService.updateCommand(
                    state,
                    semanticElement,
                    UpdateType.UPDATE_STEREOTYPE
                )
            )
        }
        // A compound command is returned even when the target is neither occurrence kind, unlike
        // the Feature handlers, which return empty.
        return Optional.of(compoundCommand)
    }
}
