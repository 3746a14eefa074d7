/*
 * Resolves owners for new nodes through a `ModelIndex`. The semantic owner comes from the semantic
 * id of the element's semantic carrier. The notation owner is the named container, or the
 * diagram's view, or a single top-level diagram node in that view. The graph element is fetched by
 * the id that the index's id generator gives the element. Any lookup that finds nothing throws
 * `IllegalContainerException`.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.finder

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.diagram.notation.semanticIdNotNull
import cn.com.norromex.artstudio.charon.diagram.notation.resolveSemanticCarrier
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex

import org.eclipse.emf.ecore.EObject

open class NodeOwnerFinder(
    protected val index: ModelIndex
) : AbstractOwnerFinder() {
    /**
     * Read from the index once, at construction.
     */
    protected val idGenerator: IdGenerator = index.idGen

    override fun findNodeSemanticOwner(uTypeElement: UTypeElement): EObject {
        val carrier = uTypeElement.resolveSemanticCarrier()
        return index.getModel(carrier.semanticIdNotNull)
            .orElseThrow { IllegalContainerException() }
    }

    override fun findNodeNotationOwner(
        containerId: String?,
        diagramId: String
    ): UContainable {
        // A non-null container id that the index does not know throws; it does not fall back to
        // the view.
        val containable = containerId?.let {
            index.getContainer(containerId)
                .orElseThrow { IllegalContainerException() }
        }
        if (containable == null) {
            val uView: UView = index.getUView(diagramId)
                .orElseThrow { IllegalContainerException() }
            if (containerId == null) {
                // A single top-level diagram node takes the place of the view
                val composite = uView.children[0].children
                    .filter { it.gModelType == "node:as_diagram" }
                if (composite.size == 1) return composite[0]
            }
            return uView
        } else {
            return containable
        }
    }

    override fun findNodeGModel(uTypeElement: UTypeElement): GModelElement {
        val id = idGenerator.getOrCreateId(uTypeElement)
        // The cast throws when the index holds no `GModelElement` for that id.
        return index.getGModel(id) as GModelElement
    }
}
