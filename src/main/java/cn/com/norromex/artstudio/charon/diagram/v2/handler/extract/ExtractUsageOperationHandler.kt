/*
 * Turns a request to extract a usage from the diagram into one undoable EMF command. createCommand
 * maps the selected notation id to its semantic Feature, checks it with ExtractUsageSupport, and
 * gathers the ids of the owned features that extraction will move. It gathers them while building
 * the command, before anything is moved. The resulting compound command runs the semantic
 * extraction, deletes the nested shapes for those ids from every host node of the usage, and
 * refreshes the usage's text.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.extract

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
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
import org.eclipse.syson.sysml.Feature

class ExtractUsageOperationHandler : BasicOperationHandler<ExtractUsageOperation>() {

    /**
     * Set by Guice injection; createCommand reads it, so reading it before injection throws.
     */
    @Inject
    lateinit var state: ModelState

    override fun createCommand(operation: ExtractUsageOperation): Optional<Command> {
        // A missing or blank id gives an empty Optional, so no command is executed.
        val notationId = operation.notationElementId?.takeIf { it.isNotBlank() }
            ?: return Optional.empty()
        val usage = state.modelIndex.getModelByNotation(notationId).orElse(null)
            ?: return Optional.empty()

        // 仅处理满足提取条件的语义，避免误操作
        if (usage !is Feature || !ExtractUsageSupport.canExtract(usage)) {
            return Optional.empty()
        }
        // The owner becomes the target of the SimpleCommand; a usage with no owning namespace
        // yields no command.
        val owner = usage.owningNamespace
            ?: return Optional.empty()

        // 转移前收集准备搬离的元素 ID。extract 会把这些对象移动到新 Usage。
        val movedIds = ExtractDefinitionSupport
            .collectOwnedFeaturesExceptRedefinition(usage)
            .flatMap(::semanticIdsOf)
            .toSet()

        // 语义组合命令：添加提取用法 -> 删除旧内嵌图形 -> 更新视图。
        return Optional.of(CompoundCommand().apply {
            append(SimpleCommand(owner) { ExtractUsageSupport.extract(usage) })
            // When nothing will move, no shape cleanup is appended.
            if (movedIds.isNotEmpty()) {
                // Each host gets its own delete commands, so a usage shown in several places loses
                // the moved shapes everywhere.
                resolveHostNodes(notationId, usage).forEach { host ->
                    ExtractDefinitionNotationCleanup.appendDeleteCommands(
                        this,
                        ExtractDefinitionNotationCleanup.collectNotationsToRemove(host, movedIds),
                    )
                }
            }
            // Appended last, so the text refresh runs after the extraction and the deletions.
            append(NotationDisplayService.updateCommand(state, notationId, usage, UpdateType.UPDATE_TEXT))
        })
    }

    /**
     * Both the element id and the index id are kept, so a shape matches on either. For example,
     * elementId "a" and model id "b" give ["a", "b"]. Blank ids are dropped.
     */
    private fun semanticIdsOf(feature: Feature): List<String> = buildList {
        feature.elementId?.takeIf { it.isNotBlank() }?.let(::add)
        state.modelIndex.getModelId(feature)?.takeIf { it.isNotBlank() }?.let(::add)
    }

    /**
     * The selected shape counts only if it is a UContainable. distinct keeps it once when it is
     * also bound through the usage's elementId.
     */
    private fun resolveHostNodes(notationId: String, usage: EObject): List<UContainable> {
        val index = state.modelIndex
        val selected = index.getNotation(notationId, UContainable::class.java).orElse(null)
        val bound = (usage as? Element)?.elementId
            ?.takeIf { it.isNotBlank() }
            ?.let { index.getNotationsBySemantic(it).values.flatten().filterIsInstance<UContainable>() }
            ?: emptyList()
        return (listOfNotNull(selected) + bound).distinct()
    }
}
