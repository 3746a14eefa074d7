/*
 * Node owner lookup for packageable elements, redirecting owners so new elements land in packages
 * and in their freeform compartments. Semantic owners of compartments are taken from their node
 * container, and a `Component` owner is swapped for its nearest package. Notation owners that are
 * package, model, profile or component nodes become their first "TFreeformCompartment" child, and
 * a "TDiagram" owner becomes its root package child. A freeform compartment with no graph element
 * of its own borrows the one from its container node.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.finder

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.onNodeContainer
import cn.com.norromex.artstudio.charon.diagram.notation.types.componentType
import cn.com.norromex.artstudio.charon.diagram.notation.types.modelType
import cn.com.norromex.artstudio.charon.diagram.notation.types.packageType
import cn.com.norromex.artstudio.charon.diagram.notation.types.profileType
import cn.com.norromex.artstudio.charon.diagram.notation.types.rootPackageType
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex

import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Component

class PackageableElementOwnerFinder(index: ModelIndex) : NodeOwnerFinder(index) {
    override fun findNodeSemanticOwner(uTypeElement: UTypeElement): EObject {
        // A compartment is resolved through its node container; if it has none, the null falls
        // through to `IllegalContainerException`.
        val semanticOwner: EObject = if (uTypeElement is UCompartment) {
            uTypeElement.onNodeContainer()
                ?.let { super.findNodeSemanticOwner(it) }
        } else {
            super.findNodeSemanticOwner(uTypeElement)
        }?:
        throw IllegalContainerException()
        // Semantic children are never attached to a `Component` itself; they go to its nearest
        // enclosing package.
        if (semanticOwner is Component)
            return semanticOwner.nearestPackage
        return semanticOwner
    }

    override fun findNodeNotationOwner(containerId: String?, diagramId: String): UContainable {
        val notationOwner = super.findNodeNotationOwner(containerId, diagramId)
        return when (notationOwner.gModelType) {
            // Example: a package node with a "TFreeformCompartment" child yields that compartment,
            // while one without such a child yields the package node.
            packageType.elementTypeId, modelType.elementTypeId, profileType.elementTypeId, componentType.elementTypeId -> notationOwner.children.firstOrNull { it.notationType == "TFreeformCompartment" } ?: notationOwner
            else -> {
                // A diagram owner must contain a root package node, or the lookup throws.
                if (notationOwner.notationType == "TDiagram") {
                    notationOwner.children.firstOrNull { it.gModelType == rootPackageType.elementTypeId } ?: throw IllegalContainerException()
                } else {
                    notationOwner.children.firstOrNull { it.notationType == "TFreeformCompartment" } ?: notationOwner
                }

            }
        }
    }

    override fun findNodeGModel(uTypeElement: UTypeElement): GModelElement {
        val id = idGenerator.getOrCreateId(uTypeElement)
        // This safe cast lets a missing entry fall through to the compartment case instead of
        // throwing here.
        val gm = index.getGModel(id) as? GModelElement
        if (gm != null) {
            return gm
        }
        if (uTypeElement.notationType == "TFreeformCompartment") {
            // Recurses on the container node, so that node's own lookup, including this fallback,
            // decides the result.
            val freeformResult = (uTypeElement as? UGraphElement)?.onNodeContainer()
                ?.let { findNodeGModel(it) }

            if (freeformResult != null) {
                return freeformResult
            }
        }
        // Non-compartments, and compartments without a `UGraphElement` container, end here, and
        // the cast throws when the index has no `GModelElement` for the id.
        return index.getGModel(idGenerator.getOrCreateId(uTypeElement)) as GModelElement
    }
}
