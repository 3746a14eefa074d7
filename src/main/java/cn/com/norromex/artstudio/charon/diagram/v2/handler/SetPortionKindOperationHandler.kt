/*
 * Turns a portion-kind request into one compound command. The notation id must be non-blank, the
 * target string must name a SetPortionKindTarget constant, and the id must resolve to an
 * OccurrenceUsage; otherwise an empty Optional is returned. The command's first step sets or
 * unsets the usage's portionKind. Its second step asks NotationDisplayService to refresh the
 * stereotype display for that usage.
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
import org.eclipse.syson.sysml.OccurrenceUsage
import org.eclipse.syson.sysml.PortionKind

/**
 * Operation handler for [SetPortionKindOperation].
 */
class SetPortionKindOperationHandler : BasicOperationHandler<SetPortionKindOperation>() {

    @Inject
    lateinit var state: ModelState

    override fun createCommand(operation: SetPortionKindOperation): Optional<Command> {
        val notationId = operation.notationElementId?.takeIf { it.isNotBlank() } ?: return Optional.empty()
        // valueOf throws on any unknown or case-mismatched name, and runCatching turns that into
        // null, so "timeslice", or a null target mapped to "", gives no command.
        val target =
            runCatching { SetPortionKindTarget.valueOf(operation.target ?: "") }.getOrNull() ?: return Optional.empty()
        val usage = state.modelIndex.getModelByNotation(notationId).orElse(null) as? OccurrenceUsage
            ?: return Optional.empty()
        val compoundCommand = CompoundCommand()
        compoundCommand.append(SimpleCommand(usage) { root ->
            val u = root as OccurrenceUsage
            when (target) {
                SetPortionKindTarget.TIMESLICE -> u.portionKind = PortionKind.TIMESLICE
                SetPortionKindTarget.SNAPSHOT -> u.portionKind = PortionKind.SNAPSHOT
                // NONE clears the feature instead of assigning a PortionKind value.
                SetPortionKindTarget.NONE -> u.unsetPortionKind()
            }
        })
        // Appended after the edit step, so the stereotype refresh runs once the portion kind has
        // changed.
        compoundCommand.append(NotationDisplayService.updateCommand(state, usage, UpdateType.UPDATE_STEREOTYPE))
        return Optional.of(compoundCommand)
    }

}
