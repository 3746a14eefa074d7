/*
 * Builds one compound delete command for a tree delete operation. Each requested id resolves to an
 * indexed semantic model, to a notation whose semantic element is still indexed, or to a notation
 * with no live semantic element, which is deleted on its own. Semantic elements are gathered and
 * passed to a single ReferenceDeleteCommand that is appended after all per-id notation and group
 * deletions. A semantic-id-to-notations map is built once and shared by the group lookup and the
 * reference command.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.handler

import cn.com.norromex.artstudio.charon.diagram.base.handler.delete.DeleteOperationExtension
import cn.com.norromex.artstudio.charon.diagram.base.handler.delete.DeleteOperationHandler
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.command.delete.DeleteNotationCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.delete.ReferenceDeleteCommand
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import java.util.Optional
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject

/**
 * Tree 专用的 delete handler。
 *
 * 对每个待删 element id：
 *  - 能在 index 中找到语义元素的，收集起来统一交给 [ReferenceDeleteCommand]；
 *  - 只找到 notation 的，先按 notation 反查语义元素，找到则同样交给 [ReferenceDeleteCommand]，
 *    找不到则用 [DeleteNotationCommand] 直接从 viewpoint 删除该 notation；
 *  - 同时删除与该 id 关联的 group 容器。
 *
 * 整单作为一个 `CompoundCommand` 执行。
 */
class TreeDeleteHandler : DeleteOperationHandler() {

    /**
     * The Optional is always present, even when no id matched anything and the compound stays
     * empty.
     */
    override fun createCommand(operation: DeleteOperationExtension): Optional<Command> {
        val finalCommand = CompoundCommand()

        // 预构建 semantic id → UGraphElement 的 notation 索引，
        // 供 tryDeleteRelatedGroups / ReferenceDeleteCommand 复用，避免每次遍历整个 notations 表
        val notationsBySemantic = index().getNotations()
            .filterIsInstance<UGraphElement>()
            .mapNotNull { notation -> notation.semanticId?.let { it to notation } }
            .groupBy({ it.first }, { it.second })

        // The same EObject can be added twice, once by its own id and once through a notation that
        // points at it; the list is passed on as is.
        val modelsToPotentiallyDelete = mutableListOf<EObject>()

        for (modelId in operation.elementIds) {
            // The id is first tried as a semantic model id; a model that is not an EObject is
            // treated as not found.
            val modelToDelete = index().getModel(modelId).orElse(null) as? EObject
            if (modelToDelete != null) {
                modelsToPotentiallyDelete.add(modelToDelete)
            } else {
                // Only when no model matches is the id looked up as a notation, limited to
                // UContainable notations.
                val nodeToDelete = index().getNotation(modelId, UContainable::class.java).orElse(null)
                if (nodeToDelete != null) {
                    // 先按本 notation 反查 semantic：
                    //  - 仍在 index → 走 ReferenceDeleteCommand；
                    //  - 已不在 index → 直接删除这个 notation。
                    val semanticIdOfGone = (nodeToDelete as UTypeElement).semanticId
                    val semanticStillThere = semanticIdOfGone?.let { index().getModel(it).orElse(null) as? EObject }
                    if (semanticStillThere != null) {
                        modelsToPotentiallyDelete.add(semanticStillThere)
                    } else {
                        // Deletes only this notation from the viewpoint; no semantic deletion is
                        // queued for it.
                        finalCommand.append(DeleteNotationCommand(state.viewpoint, nodeToDelete))
                    }
                }
            }
            // Runs for every id, even one that matched neither a model nor a notation, because
            // group lookup keys on the id as a semantic id.
            tryDeleteRelatedGroups(modelId, finalCommand, notationsBySemantic)
        }

        // The reference deletion is appended last, so inside the compound it comes after every
        // notation and group command queued above.
        if (modelsToPotentiallyDelete.isNotEmpty()) {
            finalCommand.append(
                ReferenceDeleteCommand(
                    state.model,
                    index(),
                    modelsToPotentiallyDelete,
                    idGenerator,
                    notationsBySemantic,
                    true,
                ),
            )
        }

        return Optional.of(finalCommand)
    }

    protected fun tryDeleteRelatedGroups(
        elementId: String,
        compoundCommand: CompoundCommand,
        notationsBySemantic: Map<String, List<UGraphElement>>,
    ) {
        // Ids with no notations add nothing; each notation of the id gets its own group-container
        // command.
        notationsBySemantic[elementId]?.forEach {
            val deleteNotationGroupCommand = handleGroupContainerDeletion(it, false, notationsBySemantic)
            compoundCommand.append(deleteNotationGroupCommand)
        }
    }
}
