/*
 * Builds one command that shows swimlanes for a diagram element, or none at all. The host notation
 * id is resolved to a semantic Element through the model index. The swimlane members are then
 * chosen by the host's type. Finally, DisplaySwimlanesExecutor appends its commands into a
 * CompoundCommand. Each step that fails to resolve returns an empty Optional, so the caller runs
 * nothing.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor.swimlane.DisplaySwimlanesExecutor
import cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor.swimlane.SwimlanePerformerCollector
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import com.google.inject.Inject
import java.util.Optional
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.IncludeUseCaseUsage
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.PerformActionUsage
import org.eclipse.syson.sysml.UseCaseDefinition
import org.eclipse.syson.sysml.UseCaseUsage

class SetDisplaySwimlanesOperationHandler : BasicOperationHandler<SetDisplaySwimlanesOperation>() {

    /**
     * Guice fills this field before createCommand runs; reading a lateinit property earlier
     * throws.
     */
    @Inject
    lateinit var state: ModelState

    override fun createCommand(operation: SetDisplaySwimlanesOperation?): Optional<Command> {
        if (operation == null) {
            return Optional.empty()
        }
        // Blank ids count as missing; the owner id is needed only by PerformActionUsage hosts, and
        // any other unresolved input yields an empty Optional, so no command runs.
        val hostNotationId = operation.notationElementId?.takeIf { it.isNotBlank() }
            ?: return Optional.empty()
        val ownerElementId = operation.ownerElementId?.takeIf { it.isNotBlank() }.orEmpty()
        val modelIndex = state.modelIndex
        // The host is looked up by notation id; a missing entry or a non-Element semantic both end
        // here.
        val hostSemantic = modelIndex.getModelByNotation(hostNotationId).orElse(null) as? Element
            ?: return Optional.empty()

        // Null means an unsupported host type or an owner that cannot be resolved; an empty list
        // is not null and still reaches the executor.
        val members = collectSwimlaneMembers(hostSemantic, ownerElementId) ?: return Optional.empty()

        val command = CompoundCommand()
        // The executor both fills command and reports whether it succeeded; the two results are
        // checked together below.
        val appended = DisplaySwimlanesExecutor(modelIndex).appendCommands(
            hostNotationId = hostNotationId,
            members = members,
            compoundCommand = command
        )
        // A true result with no appended commands still yields empty, so an empty CompoundCommand
        // is never returned.
        return if (appended && !command.commandList.isEmpty()) {
            Optional.of(command)
        } else {
            Optional.empty()
        }
    }

    /**
     * 泳道成员来源：
     * - UseCaseDefinition / UseCaseUsage / IncludeUseCaseUsage：直用节点语义 → collectSubjectAndActors 汇集 subject + actors
     * - PerformActionUsage：ownerElementId 指向外层 PartUsage → collectDirectPartUsages
     */
    private fun collectSwimlaneMembers(hostSemantic: Element, ownerElementId: String): List<Element>? {
        // All three use-case kinds share one branch, so their order in the list does not change
        // the result.
        return when (hostSemantic) {
            is IncludeUseCaseUsage, is UseCaseUsage, is UseCaseDefinition -> {
                SwimlanePerformerCollector.collectSubjectAndActors(hostSemantic)
            }
            is PerformActionUsage -> {
                // An empty string here is the blank or null owner id that createCommand mapped
                // through orEmpty().
                if (ownerElementId.isEmpty()) return null
                // Unlike the host, the owner is resolved by model id through getModel, not by
                // notation id, and it must be a PartUsage.
                val outerPartUsage = state.modelIndex.getModel(ownerElementId).orElse(null) as? PartUsage
                    ?: return null
                SwimlanePerformerCollector.collectDirectPartUsages(outerPartUsage)
            }
            else -> null
        }
    }
}
