/*
 * Looks for an existing projection of a semantic element inside an owner's notation subtree. Each
 * lookup first turns the semantic into the index's id through DisplaySemanticRefIdHelper and
 * returns null if that fails. It then flattens the owner's descendants depth-first, each parent
 * before its children, and takes the first element whose notationType and semantic elementId
 * match. By default a match must also have a GModel in the index.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex

import org.eclipse.emf.ecore.EObject

/**
 * 在 [owner] 的 notation 子树内按语义查找既有投影。
 */
internal object DisplayNotationUnderOwnerHelper {

    fun findBorderPortUnderOwner(
        index: ModelIndex,
        owner: UGraphElement,
        semantic: EObject,
    ): UGraphElement? {
        val semanticId = DisplaySemanticRefIdHelper.resolve(index, semantic) ?: return null
        // Accepts only TBorderNode elements; a notation without an id in the index, or whose id
        // has no GModel, is skipped.
        return collectDescendantGraphElements(owner)
            .firstOrNull { element ->
                element.notationType == "TBorderNode" &&
                    element.semantic?.elementId == semanticId &&
                    index.getNotationId(element)?.let { index.getGModel(it) } != null
            }
    }

    /**
     * With requireGModel set to false, a matching node is accepted even when the index holds no
     * GModel for it.
     */
    fun findNestedNodeUnderOwner(
        index: ModelIndex,
        owner: UGraphElement,
        semantic: EObject,
        requireGModel: Boolean = true,
    ): UGraphElement? {
        val semanticId = DisplaySemanticRefIdHelper.resolve(index, semantic) ?: return null
        return collectDescendantGraphElements(owner).firstOrNull { element ->
            if (element.notationType != "TContainerNode" && element.notationType != "TBorderNode") {
                return@firstOrNull false
            }
            if (element.semantic?.elementId != semanticId) {
                return@firstOrNull false
            }
            if (!requireGModel) {
                return@firstOrNull true
            }
            index.getNotationId(element)?.let { index.getGModel(it) } != null
        }
    }

    fun isNestedUnderOwner(owner: UGraphElement, candidate: UGraphElement): Boolean {
        // An element is not nested under itself; otherwise true only when the candidate appears,
        // by identity, among the owner's descendants at any depth.
        if (owner === candidate) {
            return false
        }
        return collectDescendantGraphElements(owner).any { it === candidate }
    }

    private fun collectDescendantGraphElements(owner: UGraphElement): List<UGraphElement> {
        val result = mutableListOf<UGraphElement>()
        walkDescendantGraphElements(result, owner)
        return result
    }

    /**
     * Only UGraphElement children are collected and descended into, so a non-graph child hides its
     * whole subtree from every lookup.
     */
    private fun walkDescendantGraphElements(result: MutableList<UGraphElement>, containable: UContainable) {
        for (child in containable.children) {
            if (child is UGraphElement) {
                result += child
                walkDescendantGraphElements(result, child)
            }
        }
    }
}
