/*
 * Re-materialises implied relationships after an edit command. It gathers the Elements the command
 * touched, adds the nearest enclosing Type of each, and orders them shallowest first. It then
 * clears and re-applies implied relationships on each one, with an optional second pass that
 * applies again without clearing. Implied-relationship ids are snapshotted before cleanup, after
 * cleanup and at the end, and set differences give the removed and created ids. The three id sets
 * live in this singleton and are shared by all callers; each onCommandExecuted call resets them,
 * so the getters and isParrotCreated describe only the latest call.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.implied

import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.parrot.model.LibraryLoader
import cn.com.norromex.artstudio.parrotw.implied.ImpliedRelationshipApplicator
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Type

/**
 * 隐式关系自动触发器。
 *
 * 在结构化编辑命令执行后调用，为受影响的元素及其所属的 [Type] 物化隐式关系，
 * 并记录本次清理和新建的隐式关系。
 */
object ImpliedRelationshipTrigger {

    private val LOGGER: Logger = LogManager.getLogger(ImpliedRelationshipTrigger::class.java)

    /**
     * Ids of every owned relationship, implied or not, seen before any applicator runs. It is
     * filled only through modelIndex, so it stays empty when no modelState is passed.
     */
    private val preParrotRelationshipIds = mutableSetOf<String>()
    private val removedImpliedRelationshipIds = mutableSetOf<String>()
    private val createdImpliedRelationshipIds = mutableSetOf<String>()

    /**
     * 在 handler 成功执行结构化编辑后调用。
     */
    fun onCommandExecuted(
        command: Command,
        modelState: ModelState? = null,
        includeSubtree: Boolean = true,
    ): List<Element> {
        val startedAt = System.nanoTime()
        return try {
            // Reset first so results never mix with a previous call. If an exception is thrown
            // later, the sets keep whatever this call had recorded so far.
            preParrotRelationshipIds.clear()
            removedImpliedRelationshipIds.clear()
            createdImpliedRelationshipIds.clear()
            val affected = collectAffectedElements(command)
            // This returns from inside the try, so the three sets stay empty for a command that
            // touched no Element.
            if (affected.isEmpty()) return emptyList()
            val ctx = LibraryLoader.getStandardLibraryContext()
            // Ancestor count sorts the list, so an enclosing Type at depth 1 is handled before its
            // member at depth 3.
            val ordered = affected.sortedBy { depthOf(it) }
            LOGGER.info("[Implied] 物化受影响元素: {}", ordered.map { it.eClass().name })

            // Track relationships that exist before Parrot materialization
            ordered.forEach { element ->
                element.ownedRelationship.forEach { rel ->
                    if (rel != null) {
                        // There is no elementId fallback here. Without modelState nothing is
                        // recorded, and isParrotCreated then returns true for every id.
                        modelState?.modelIndex?.getModelId(rel)?.let { id ->
                            if (id.isNotBlank()) {
                                preParrotRelationshipIds.add(id)
                            }
                        }
                    }
                }
            }

            // Each id is the model-index id when available, otherwise elementId. Blank ids are
            // dropped, so such relationships take no part in the diffs.
            val impliedIdsBeforeCleanup = ordered.flatMap { element ->
                element.ownedRelationship.filter { it != null && it.isIsImplied }
            }.mapNotNull { rel ->
                modelState?.modelIndex?.getModelId(rel) ?: rel.elementId
            }.filter { it.isNotBlank() }.toSet()
            // With clearFirst = true, each element's existing implied relationships are cleared
            // before new ones are applied.
            ordered.forEach { element ->
                ImpliedRelationshipApplicator.applyToElement(
                    element = element,
                    libraryContext = ctx,
                    clearFirst = true,
                )
            }

            val impliedIdsAfterCleanup = ordered.flatMap { element ->
                element.ownedRelationship.filter { it != null && it.isIsImplied }
            }.mapNotNull { rel ->
                modelState?.modelIndex?.getModelId(rel) ?: rel.elementId
            }.filter { it.isNotBlank() }.toSet()

            // Removed means present before cleanup but missing afterwards. For example, before
            // {a,b} and after {b,c} gives removed {a}.
            removedImpliedRelationshipIds += impliedIdsBeforeCleanup - impliedIdsAfterCleanup
            if (removedImpliedRelationshipIds.isNotEmpty()) {
                LOGGER.info(
                    "[Implied] 清理了 {} 个隐式关系: {}",
                    removedImpliedRelationshipIds.size,
                    removedImpliedRelationshipIds,
                )
            }

            // This pass calls apply with clearFirst = false, so it adds to the first pass's result
            // instead of clearing it again.
            if (includeSubtree) {
                ordered.forEach { element ->
                    ImpliedRelationshipApplicator.apply(element, ctx, clearFirst = false)
                }
            }

            val impliedIdsAfterAll = ordered.flatMap { element ->
                element.ownedRelationship.filter { it != null && it.isIsImplied }
            }.mapNotNull { rel ->
                modelState?.modelIndex?.getModelId(rel) ?: rel.elementId
            }.filter { it.isNotBlank() }.toSet()

            // Created is measured against the pre-cleanup snapshot. For example, before {a,b} and
            // final {b,c,d} gives created {c,d}; an id removed and then re-added under the same id
            // counts as neither.
            createdImpliedRelationshipIds += impliedIdsAfterAll - impliedIdsBeforeCleanup
            if (createdImpliedRelationshipIds.isNotEmpty()) {
                LOGGER.info("[Implied] 创建了 {} 个隐式关系", createdImpliedRelationshipIds.size)
            }

            if (modelState != null) {
                refreshNotationLabels(ordered, modelState)
            }
            LOGGER.info(
                "[Perf] implied: elements={}, subtreeApplied={}, ms={}",
                ordered.size,
                includeSubtree,
                (System.nanoTime() - startedAt) / 1_000_000.0,
            )
            // The returned list includes the owning Types added during collection.
            ordered
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so the caller receives an empty list.
            LOGGER.warn("[Implied] 物化失败: {}", e.message, e)
            emptyList()
        }
    }

    /**
     * Returns a copy, so callers cannot alter the tracked set.
     */
    fun getRemovedImpliedRelationshipIds(): Set<String> = removedImpliedRelationshipIds.toSet()

    fun getCreatedImpliedRelationshipIds(): Set<String> = createdImpliedRelationshipIds.toSet()

    /**
     * Returns true for any id not recorded before materialisation, including ids this call never
     * saw.
     */
    fun isParrotCreated(semanticId: String): Boolean =
        !preParrotRelationshipIds.contains(semanticId)

    fun clearParrotCreatedTracking() {
        preParrotRelationshipIds.clear()
    }

    /**
     * Each element is refreshed on its own; a failure is logged and the remaining elements are
     * still processed.
     */
    private fun refreshNotationLabels(elements: List<Element>, modelState: ModelState) {
        elements.forEach { element ->
            try {
                val cmd = NotationDisplayService.updateCommand(
                    state = modelState,
                    semantic = element,
                    updateType = UpdateType.BOTH,
                )
                modelState.executeWithoutHistory(cmd)
            } catch (e: Exception) {
                LOGGER.warn("[Implied] 刷新 Notation 标签失败: element={}, err={}", element.eClass().name, e.message)
            }
        }
    }

    /**
     * Counts Element ancestors and stops at the first non-Element container. The visited set ends
     * the loop if the container chain cycles.
     */
    private fun depthOf(element: Element): Int {
        var depth = 0
        var current = element.eContainer() as? Element
        val visited = mutableSetOf<Element>()
        while (current != null && visited.add(current)) {
            depth++
            current = current.eContainer() as? Element
        }
        return depth
    }

    private fun collectAffectedElements(command: Command): Set<Element> {
        val result = mutableSetOf<Element>()

        // Recursively descends into nested CompoundCommands. Collecting into a set collapses
        // elements reported by several sub-commands.
        fun walk(cmd: Command) {
            cmd.affectedObjects?.forEach { obj ->
                if (obj is Element) result.add(obj)
            }
            if (cmd is CompoundCommand) {
                cmd.commandList.forEach { walk(it) }
            }
        }

        walk(command)

        // Owning Types are looked up only for the directly affected elements, so the Types added
        // here do not pull in their own ancestors.
        val types = result.mapNotNullTo(mutableSetOf()) { element -> findOwningType(element) }
        result.addAll(types)
        return result
    }

    /**
     * Returns the nearest strict ancestor that is a Type, so the element itself is never returned.
     * It returns null when the chain ends, leaves Element, or cycles.
     */
    private fun findOwningType(element: Element): Type? {
        var current = element.eContainer() as? Element
        val visited = mutableSetOf<Element>()
        while (current != null && visited.add(current)) {
            if (current is Type) return current
            current = current.eContainer() as? Element
        }
        return null
    }
}
