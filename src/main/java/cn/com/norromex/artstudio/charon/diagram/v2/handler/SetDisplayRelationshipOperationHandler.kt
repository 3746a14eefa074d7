/*
 * Turns a request to display relationships into an EMF command. The single-select and multi-select
 * ids are merged and resolved to graph elements, and only those on the first element's diagram are
 * kept. The kept elements are mapped to semantic ids and passed to
 * DisplayRelationshipNotationHelper, which appends commands to one CompoundCommand. An empty
 * Optional means there is nothing to do: input was missing, no id resolved, or no command was
 * produced.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler

import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.onDiagram
import cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor.DisplayRelationshipNotationHelper
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler

import com.google.inject.Inject

import java.util.Optional

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

class SetDisplayRelationshipOperationHandler : BasicOperationHandler<SetDisplayRelationshipOperation>() {

    @Inject
    lateinit var state: ModelState

    override fun createCommand(operation: SetDisplayRelationshipOperation): Optional<Command> {
        // A missing relationship type or a lack of usable ids ends the operation with no command.
        val relationshipType = operation.relationshipType ?: return Optional.empty()
        val selectedIds = resolveNotationIds(operation)
        if (selectedIds.isEmpty()) {
            return Optional.empty()
        }

        val modelIndex = state.modelIndex
        val selectionContext = buildSelectionContext(modelIndex, selectedIds)
            ?: return Optional.empty()
        // The diagram comes from the first notation, which buildSelectionContext already used as
        // its anchor, so every kept notation shares it.
        val diagram = selectionContext.notations.first().onDiagram() ?: return Optional.empty()
        val diagramNotationId = modelIndex.getNotationId(diagram) ?: return Optional.empty()

        val commandStack = CompoundCommand()
        DisplayRelationshipNotationHelper.appendDisplayCommands(
            index = modelIndex,
            diagramId = diagramNotationId,
            selection = selectionContext,
            relationshipType = relationshipType,
            compoundCommand = commandStack,
        )
        // When the helper appended nothing, no command is returned instead of an empty compound.
        if (commandStack.commandList.isEmpty()) {
            return Optional.empty()
        }
        return Optional.of(commandStack)
    }

    private fun resolveNotationIds(operation: SetDisplayRelationshipOperation): List<String> {
        // Blank entries are dropped and duplicates removed, so ["a", " ", "a"] becomes ["a"]. The
        // single id is used only when this leaves nothing.
        val ids = operation.notationElementIds?.filter { it.isNotBlank() }?.distinct().orEmpty()
        if (ids.isNotEmpty()) {
            return ids
        }
        val single = operation.notationElementId
        return if (single.isNullOrBlank()) emptyList() else listOf(single)
    }

    private fun buildSelectionContext(
        modelIndex: ModelIndex,
        notationIds: List<String>,
    ): DisplayRelationshipNotationHelper.SelectionContext? {
        // Ids that are unknown or do not resolve to a graph element are skipped without error.
        val notations = notationIds.mapNotNull { notationId ->
            modelIndex.getNotation(notationId).getOrNull() as? UGraphElement
        }
        if (notations.isEmpty()) {
            return null
        }

        // The first resolved notation fixes the diagram. Notations on other diagrams are dropped,
        // and the set removes duplicates.
        val anchorDiagram = notations.first().onDiagram() ?: return null
        val anchorDiagramId = modelIndex.getNotationId(anchorDiagram) ?: return null
        val onSameDiagram = notations.filter { notation ->
            val diagram = notation.onDiagram()
            diagram != null && modelIndex.getNotationId(diagram) == anchorDiagramId
        }.toSet()
        if (onSameDiagram.isEmpty()) {
            return null
        }

        val semanticElementIds = onSameDiagram.mapNotNull { notation ->
            val notationId = modelIndex.getNotationId(notation) ?: return@mapNotNull null
            // The semantic id prefers the index id and falls back to a non-blank elementId; a
            // notation with neither is left out.
            val semantic = modelIndex.getModelByNotation(notationId).getOrNull() as? Element
                ?: return@mapNotNull null
            modelIndex.getModelId(semantic) ?: semantic.elementId?.takeIf { it.isNotBlank() }
        }.toSet()
        if (semanticElementIds.isEmpty()) {
            return null
        }

        // multiSelect is true only when at least two distinct notations remain.
        return DisplayRelationshipNotationHelper.SelectionContext(
            notations = onSameDiagram,
            semanticIds = semanticElementIds,
            multiSelect = onSameDiagram.size > 1,
        )
    }
}
