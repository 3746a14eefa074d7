/*
 * Builds the extract-definition command from a selected notation id. The model index resolves the
 * id to its semantic usage, and the outermost namespace of that usage becomes the command's root.
 * The ids of the moved features, and the cleanup commands for every host notation, are computed
 * when the command is created, before the extraction runs. A flag written by the model command
 * decides at execution time whether that cleanup runs.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.extract

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.glsp.graph.util.set
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand

import com.google.inject.Inject

import java.util.Optional

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CommandWrapper
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.Namespace

/**
 * SysML extract-definition, executed as one compound command:
 * 1. SimpleCommand — [ExtractDefinitionSupport.extract]
 * 2. DeleteNotationCommand — nested notations of the moved members on each host
 * 3. Border ports of moved members are kept and marked as inherited
 * 4. NotationDisplayService.updateCommand — refresh the text of the selected notation
 */
class ExtractDefinitionOperationHandler : BasicOperationHandler<ExtractDefinitionOperation>() {
    @Inject
    lateinit var state: ModelState

    override fun createCommand(operation: ExtractDefinitionOperation): Optional<Command> {
        // A missing or blank id produces no command at all.
        val notationId = operation.notationElementId?.takeIf { it.isNotBlank() }
            ?: return Optional.empty()

        val usage = state.modelIndex.getModelByNotation(notationId).orElse(null)
            ?: return Optional.empty()
        val ownRoot = findRootNamespace(usage) ?: return Optional.empty()
        // Ids are gathered before extraction moves the features. Each feature adds both its
        // elementId and its model-index id, so a notation matches whichever of the two it stores.
        val movedSemanticIds = (usage as? Feature)
            ?.let(ExtractDefinitionSupport::collectOwnedFeaturesExceptRedefinition)
            .orEmpty()
            .flatMap(::semanticIdsOf)
            .toSet()

        // The model command's closure and the cleanup wrapper share this flag. modelCmd is
        // appended first so the flag is set before the wrapper executes.
        var extracted = false
        val modelCmd = SimpleCommand(ownRoot as EObject) {
            ExtractDefinitionSupport.extract(ownRoot, usage).also { extracted = it != null }
        }

        val cmds = CompoundCommand().apply { append(modelCmd) }
        val cleanup = CompoundCommand()
        if (movedSemanticIds.isNotEmpty()) {
            for (host in resolveHostNodes(notationId, usage)) {
                val notations = ExtractDefinitionNotationCleanup.collectNotationsToRemove(host, movedSemanticIds)
                ExtractDefinitionNotationCleanup.appendDeleteCommands(cleanup, notations)
                appendMarkInheritedBorderPortCommands(cleanup, host, movedSemanticIds, usage)
            }
        }
        if (!cleanup.isEmpty()) {
            // If extract returned null, the flag stays false. The wrapper's execute, undo and redo
            // then do nothing, leaving the notations untouched.
            cmds.append(object : CommandWrapper(cleanup) {
                override fun execute() { if (extracted) super.execute() }
                override fun undo() { if (extracted) super.undo() }
                override fun redo() { if (extracted) super.redo() }
            })
        }

        // The refresh of the selected notation's text is appended whether or not extraction
        // succeeded.
        val refresh = NotationDisplayService.updateCommand(
            state,
            notationId,
            usage,
            UpdateType.UPDATE_TEXT,
        )
        cmds.append(refresh)
        return Optional.of<Command>(cmds)
    }

    private fun appendMarkInheritedBorderPortCommands(
        cmds: CompoundCommand,
        host: UContainable,
        movedSemanticIds: Set<String>,
        usage: EObject,
    ) {
        // If the usage is not an Element or its id is blank, ports get only the inherited flag and
        // no owner id.
        val ownerId = (usage as? Element)?.elementId?.takeIf { it.isNotBlank() }
        val index = state.modelIndex
        for (port in ExtractDefinitionNotationCleanup.collectBorderPortsToKeep(host, movedSemanticIds)) {
            cmds.append(SimpleCommand(port as EObject) {
                port.args["displayMemberInherited"] = "true"
                ownerId?.let { port.args["displayMemberOwnerId"] = it }
            })
            // A text refresh is added only when the port has a notation id and a semantic id, and
            // that id resolves to a model. Otherwise only the args change.
            val notationId = index.getNotationId(port) ?: continue
            val semanticId = port.semanticId ?: continue
            val portSemantic = index.getModel(semanticId).orElse(null) ?: continue
            cmds.append(
                NotationDisplayService.updateCommand(state, notationId, portSemantic, UpdateType.UPDATE_TEXT),
            )
        }
    }

    /**
     * For example, elementId "a" and model id "b" give ["a","b"]. The caller's toSet collapses
     * duplicates across features.
     */
    private fun semanticIdsOf(feature: Feature): List<String> {
        val ids = mutableListOf<String>()
        feature.elementId?.takeIf { it.isNotBlank() }?.let(ids::add)
        state.modelIndex.getModelId(feature)?.takeIf { it.isNotBlank() }?.let(ids::add)
        return ids
    }

    /**
     * The hosts are the selected notation, if it is a UContainable, plus every UContainable
     * notation of the same semantic element. distinct removes the selected one if it is found
     * twice.
     */
    private fun resolveHostNodes(notationId: String, usage: EObject): List<UContainable> {
        val index = state.modelIndex
        val selected = index.getNotation(notationId, UContainable::class.java).orElse(null)
        val semanticId = (usage as? Element)?.elementId?.takeIf { it.isNotBlank() }
            ?: return listOfNotNull(selected)
        val semanticMatches = index.getNotationsBySemantic(semanticId).values
            .flatten()
            .filterIsInstance<UContainable>()
        return (listOfNotNull(selected) + semanticMatches).distinct()
    }

    /**
     * The whole container chain is walked and the last Namespace seen is kept, so the result is
     * the outermost one. It can be the element itself, and it is null when there is none.
     */
    private fun findRootNamespace(element: Any): Namespace? {
        if (element !is EObject) return null
        var current: EObject? = element
        var lastNs: Namespace? = null
        while (current != null) {
            if (current is Namespace) {
                lastNs = current
            }
            current = current.eContainer()
        }
        return lastNs
    }
}
