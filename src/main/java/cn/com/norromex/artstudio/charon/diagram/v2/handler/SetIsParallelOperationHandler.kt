/*
 * Builds the undoable edit for a parallel-state toggle request. It resolves the notation element
 * id through the model index to its semantic element. If that element is a StateUsage or
 * StateDefinition, it returns a compound command that first writes the requested flag on the
 * element and then runs the notation sync from ParallelLabelNotationService. A blank id, an
 * unresolved element or any other element type yields an empty Optional, so no command is
 * produced.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.diagram.notation.command.update.ParallelLabelNotationService
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import com.google.inject.Inject
import java.util.Optional
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateUsage

/**
 * Operation handler for [SetIsParallelOperation].
 */
class SetIsParallelOperationHandler : BasicOperationHandler<SetIsParallelOperation>() {

    @Inject
    lateinit var state: ModelState

    override fun createCommand(operation: SetIsParallelOperation): Optional<Command> {
        // A null or blank id ends the request before any model lookup.
        val notationId = operation.notationElementId?.takeIf { it.isNotBlank() } ?: return Optional.empty()
        val semantic = state.modelIndex.getModelByNotation(notationId).orElse(null)
            ?: return Optional.empty()

        val compoundCommand = CompoundCommand()
        // The type check comes before anything is appended, so the when inside the command handles
        // every element that reaches it.
        if (semantic !is StateUsage && semantic !is StateDefinition) return Optional.empty()
        compoundCommand.append(SimpleCommand(semantic) { root ->
            when (root) {
                is StateUsage -> root.isIsParallel = operation.isIsParallel
                is StateDefinition -> root.isIsParallel = operation.isIsParallel
            }
        })

        // Runs after the semantic write in the same compound command, and passes the requested
        // value from the operation rather than reading it back from the element.
        compoundCommand.append(
            ParallelLabelNotationService.syncCommand(
                state,
                notationId,
                operation.isIsParallel
            )
        )

        return Optional.of(compoundCommand)
    }

}
