/*
 * Deletes a diagram notation, the notations nested inside it and edges linked to it, while leaving
 * semantic elements untouched. Without a semantic target the constructor gathers notation
 * deletions itself; otherwise it calls the base createCommands. Gathered owner/notation pairs wait
 * in a pending list until execute turns them into one BatchDeleteNotationCommand in commandList,
 * then the base execute runs.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.delete

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.isTreeExplorerNotation
import cn.com.norromex.artstudio.charon.diagram.notation.resolveNotationDeleteOwner
import cn.com.norromex.artstudio.charon.diagram.notation.types.metaclassType
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.GlobalNamespace

/**
 * 批量删除【指定图形元素】及其容器内嵌套的图形元素，同时删除【关联】的【连接边】
 *
 * 构造时[targetSemantic]为空则只收集[targetNotation]；否则按[targetSemantic]创建删除命令
 * 收集到的图形删除在执行时合并为一条批量命令
 */
class NotationsDeleteCommand(
    globalNamespace: GlobalNamespace,
    index: ModelIndex,
    private var targetNotation: UContainable,
    targetSemantic: EObject?,
    idGenerator: IdGenerator
) : AbstractElementsDeleteCommand(
    globalNamespace = globalNamespace,
    index = index,
    target = targetSemantic,
    idGenerator = idGenerator

) {

    /**
     * Pending (owner, notation) pairs, filled by appendNotationDeleteCommands and emptied only by
     * flushNotationDeleteBatch.
     */
    private val notationDeletePairs = mutableListOf<Pair<EObject, EObject>>()

    init {
        if (targetSemantic == null) {
            appendNotationDeleteCommands(null)
        } else {
            createCommands(targetSemantic)
        }
    }

    /**
     * The pairs are copied before clearing, so the batch keeps its own list. An empty list adds
     * nothing, so a second flush adds no empty batch.
     */
    private fun flushNotationDeleteBatch() {
        if (notationDeletePairs.isEmpty()) return
        commandList.add(BatchDeleteNotationCommand(notationDeletePairs.toList()))
        notationDeletePairs.clear()
    }

    /**
     * Flushing first puts the batch in commandList before the base execute runs.
     */
    override fun execute() {
        flushNotationDeleteBatch()
        super.execute()
    }

    /**
     * The base check is consulted only when nothing is pending and commandList is empty; otherwise
     * the result is true without checking the commands.
     */
    override fun canExecute(): Boolean {
        if (notationDeletePairs.isEmpty()) {
            if (commandList.isEmpty()) {
                if (!super.canExecute()) return false
            }
        }
        return true
    }

    override fun prepare(): Boolean {
        if (notationDeletePairs.isNotEmpty()) return true
        // With nothing pending, every queued command must be executable; an empty list gives true.
        if (commandList.isNotEmpty()) return commandList.all { it.canExecute() }
        return true
    }

    override fun appendSemanticDeleteCommands(element: EObject) {
        // 只删除图形，语义删除直接跳过
    }

    /**
     * With a null element, only targetNotation and the metaclass edges become candidates.
     */
    override fun appendNotationDeleteCommands(element: EObject?) {
        // 删除语义唯一标识对应的所有图形元素
        val targets = mutableListOf<UGraphElement>(targetNotation as UGraphElement)
        element?.let { sem ->
            index.getNotations()
                .mapNotNull { it as? UGraphElement }
                .filter { idGenerator.getOrCreateId(sem) == it.semanticId }
                .forEach(targets::add)
        }
        // 删除边界直接关联的所有边
        element?.let { targets += collectConnectedEdges(it, targets) }
        // 如果是 metaclass，删除与其相关的所有连接边
        targets += collectMetaClassEdges()

        // Duplicates are not removed, so a notation found twice yields two pairs.
        targets.filter { isTargetNotationOrNestedIn(it) }
            .filter { !it.isTreeExplorerNotation }
            .forEach { notationDeletePairs += it.resolveNotationDeleteOwner() to it }
    }

    private fun collectMetaClassEdges(): Collection<UEdge> {
        // Only a metaclass target pulls in every edge whose source or target is the target itself.
        if (targetNotation.gModelType == metaclassType.elementTypeId) {
            return index.getNotations().mapNotNull { it as? UEdge }
                .filter { it.source == targetNotation || it.target == targetNotation }
                .toList()
        }
        return emptyList()
    }

    private fun isTargetNotationOrNestedIn(notation: UContainable): Boolean {
        if (notation == targetNotation) return true
        return if (notation is UEdge) {
            // An edge counts as nested through either endpoint: for an edge from A, owned by
            // targetNotation, to an outside B, the source check walks from A to its owner and
            // returns true.
            notation.source?.let { isTargetNotationOrNestedIn(it as UContainable) } == true ||
                notation.target?.let { isTargetNotationOrNestedIn(it as UContainable) } == true
        } else {
            notation.owner?.let { isTargetNotationOrNestedIn(it) } == true
        }
    }
}
