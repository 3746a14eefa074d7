/*
 * Resolves owners for new edges, leaving the node lookups to throw as in the base class. The
 * semantic owner is whatever the caller's function returns for the source. The notation owner is
 * the nearest container of the target that is also a container of the source, with "node:as_group"
 * nodes ignored in both chains.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.finder

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement

import org.eclipse.emf.ecore.EObject

open class EdgeOwnerFinder : AbstractOwnerFinder() {

    override fun <S : EObject> findEdgeSemanticOwner(
        sourceSemantic: S,
        f: (S) -> EObject
    ): EObject {
        return f.invoke(sourceSemantic)
    }

    override fun findEdgeNotationOwner(
        sourceNotation: UGraphElement,
        targetNotation: UGraphElement
    ): UContainable {
        // Collect ancestors of source (excluding group nodes)
        val sourceAncestors = mutableSetOf<UContainable>()
        // Walking starts at the owner, not the element itself, so an element is never chosen as
        // its own edge owner.
        var sourceParent: UContainable? = sourceNotation.owner
        while (sourceParent != null) {
            // Group nodes are left out of the set, and the target walk skips them too, so an edge
            // is never placed inside a group.
            if (sourceParent.gModelType != "node:as_group")
                sourceAncestors.add(sourceParent)
            sourceParent = sourceParent.owner
        }

        // Find first common container in target's ancestor chain
        var targetParent: UContainable? = targetNotation.owner
        while (targetParent != null) {
            // Example: source S sits in A, which sits in D, giving the set {A, D}; target T sits
            // in B, which sits in A, so B is passed over and A is returned.
            if (targetParent.gModelType != "node:as_group" && sourceAncestors.contains(targetParent))
                return targetParent
            targetParent = targetParent.owner
        }

        // If no common ancestor found, throw exception
        throw IllegalArgumentException("No common ancestor found")
    }
}
