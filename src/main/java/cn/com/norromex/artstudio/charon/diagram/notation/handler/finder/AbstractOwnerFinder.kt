/*
 * Base `OwnerFinder` in which every lookup throws `NotImplementedError`. Subclasses override only
 * the node or edge lookups they support. Calling one they leave alone fails at runtime, not at
 * compile time.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.finder

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement

import org.eclipse.emf.ecore.EObject

abstract class AbstractOwnerFinder : OwnerFinder {
    override fun findNodeSemanticOwner(uTypeElement: UTypeElement): EObject {
        throw NotImplementedError("An operation is not implemented")
    }

    override fun findNodeNotationOwner(
        containerId: String?,
        diagramId: String
    ): UContainable {
        throw NotImplementedError("An operation is not implemented")
    }

    override fun findNodeGModel(uTypeElement: UTypeElement): GModelElement {
        throw NotImplementedError("An operation is not implemented")
    }

    /**
     * Even the edge semantic lookup, which only needs the supplied function, throws here;
     * `EdgeOwnerFinder` is where it is implemented.
     */
    override fun <S : EObject> findEdgeSemanticOwner(
        sourceSemantic: S,
        f: (S) -> EObject
    ): EObject {
        throw NotImplementedError("An operation is not implemented")
    }

    override fun findEdgeNotationOwner(
        sourceNotation: UGraphElement,
        targetNotation: UGraphElement
    ): UContainable {
        throw NotImplementedError("An operation is not implemented")
    }

}
