/*
 * Contract for finding where a new node or edge belongs in the semantic EMF model, in the notation
 * tree, and in the graph model. Node lookups start from a type element or from container and
 * diagram ids, while edge lookups start from the source semantic and both notation ends.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.finder

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement

import org.eclipse.emf.ecore.EObject

interface OwnerFinder {

    fun findNodeSemanticOwner(uTypeElement: UTypeElement): EObject

    fun findNodeNotationOwner(containerId: String?, diagramId: String): UContainable

    fun findNodeGModel(uTypeElement: UTypeElement): GModelElement

    /**
     * `f` maps the source semantic element to its owner, so the rule for picking the owner is the
     * caller's.
     */
    fun <S : EObject> findEdgeSemanticOwner(sourceSemantic: S, f: (S) -> EObject): EObject

    fun findEdgeNotationOwner(sourceNotation: UGraphElement, targetNotation: UGraphElement): UContainable

}
