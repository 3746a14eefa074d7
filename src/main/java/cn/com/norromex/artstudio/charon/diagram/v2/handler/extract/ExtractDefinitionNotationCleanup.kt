/*
 * Finds the diagram notations that show moved members and turns them into delete commands.
 * collectNotationsToRemove walks the host's containment tree recursively and matches each
 * element's semanticId against the moved ids. It keeps only the outermost matches.
 * collectBorderPortsToKeep looks only at the host's direct children. appendDeleteCommands adds one
 * DeleteNotationCommand per notation to the caller's compound command, so nothing is deleted until
 * that command runs.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.handler.extract

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UPort
import cn.com.norromex.artstudio.charon.diagram.notation.command.delete.DeleteNotationCommand
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.resolveNotationDeleteOwner

import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject

object ExtractDefinitionNotationCleanup {
    fun collectNotationsToRemove(host: UContainable, movedSemanticIds: Set<String>): List<UGraphElement> {
        // With no moved ids nothing can match, so the tree walk is skipped.
        if (movedSemanticIds.isEmpty()) return emptyList()
        val matches = mutableListOf<UGraphElement>()
        collectMatching(host, movedSemanticIds, matches)
        // Deleting a parent also removes its contents, so nested matches are dropped. distinct
        // then removes any element that was added more than once.
        return keepTopmost(matches).distinct()
    }

    /**
     * Only direct children are checked, so ports nested deeper in the host are not returned.
     */
    fun collectBorderPortsToKeep(host: UContainable, movedSemanticIds: Set<String>): List<UNode> {
        if (movedSemanticIds.isEmpty()) return emptyList()
        return host.children.filterIsInstance<UNode>()
            .filter { isBorderPortFigure(it) && matchesMoved(it, movedSemanticIds) }
    }

    fun appendDeleteCommands(cmds: CompoundCommand, notations: List<UGraphElement>) {
        notations.forEach { notation ->
            val owner = notation.resolveNotationDeleteOwner()
            cmds.append(DeleteNotationCommand(owner, notation))
        }
    }

    private fun collectMatching(
        container: UContainable,
        movedSemanticIds: Set<String>,
        out: MutableList<UGraphElement>,
    ) {
        // A kept figure is skipped together with its whole subtree, so matches inside it are never
        // collected.
        for (child in container.children) {
            if (child is UNode && isFigureToKeep(child)) {
                continue
            }
            if (child is UGraphElement && matchesMoved(child, movedSemanticIds)) {
                out += child
            }
            if (child is UContainable) {
                collectMatching(child, movedSemanticIds, out)
            }
        }
    }

    private fun matchesMoved(element: UGraphElement, movedSemanticIds: Set<String>): Boolean {
        val semanticId = element.semanticId ?: return false
        return semanticId in movedSemanticIds
    }

    fun isBorderPortFigure(node: UNode): Boolean =
        node is UPort || node.notationType == "TBorderNode"

    /**
     * Border ports are always kept. Any other node is kept only when it sits directly in a
     * UCompartment and is a "TContainerNode" or its compartment is a "TFreeformCompartment".
     */
    private fun isFigureToKeep(node: UNode): Boolean {
        if (isBorderPortFigure(node)) {
            return true
        }
        val owner = node.owner
        if (owner !is UCompartment) {
            return false
        }
        return node.notationType == "TContainerNode" ||
            owner.notationType == "TFreeformCompartment"
    }

    /**
     * This compares every pair, so it is quadratic in the number of matches. For example, if A and
     * its grandchild C both match, C has A as an ancestor, so only A is kept.
     */
    private fun keepTopmost(notations: List<UGraphElement>): List<UGraphElement> {
        return notations.filter { node ->
            notations.none { other ->
                other !== node && isAncestor(other, node)
            }
        }
    }

    /**
     * The walk starts at the node's container, so a node never counts as its own ancestor.
     */
    private fun isAncestor(ancestor: EObject, node: EObject): Boolean {
        var current: EObject? = node.eContainer()
        while (current != null) {
            if (current === ancestor) {
                return true
            }
            current = current.eContainer()
        }
        return false
    }
}
