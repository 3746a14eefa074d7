/*
 * Finds diagram notation for semantic model elements through a shared model index. One method
 * picks the diagram an operation targets from an owner or an id. Another gathers a semantic
 * element's views and groups them by the diagram they sit on. A third narrows such a grouping to
 * one diagram.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.state

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.UView
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.onDiagram
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import org.eclipse.emf.ecore.EObject

open class BaseIndexHelper(
    val index: ModelIndex
) {

    fun resolveOperationDiagram(diagramId: String, notationOwner: UContainable?): UDiagram? {
        // Falls back in order: the diagram of a graph-element owner, then a diagram notation with
        // this id, then a view with this id if it is a diagram, otherwise null.
        return notationOwner?.let { (it as? UGraphElement)?.let { it.onDiagram() } }
            ?: index.getNotation(diagramId, UDiagram::class.java).orElse(null)
            ?: index.getUView(diagramId).orElse(null) as? UDiagram
    }

    fun filterViewMapToDiagram(
        viewMap: Map<UContainable, List<UContainable>>,
        diagram: UDiagram?
    ): Map<UContainable, List<UContainable>> {
        if (diagram == null) {
            // A null diagram means no restriction, so the map is returned unchanged.
            return viewMap
        }
        // Only the entry keyed by the diagram itself survives, so the result has at most one
        // entry.
        return viewMap.filter {
            it.key == diagram
        }
    }

    fun getViewNotationMapBySemanticElement(semantic: EObject): Map<UContainable, List<UContainable>> {
        val semanticId = index.getModelId(semantic)
        // Matches notations with the element's semantic id, skipping heading nodes, head
        // compartments and tree views; each candidate must be a UTypeElement or the cast throws.
        val views = index.getNotations().filterIsInstance<UContainable>().filter {
            (it as UTypeElement).semanticId == semanticId
                && it.notationType != "t-diagram-heading-node"
                && it.notationType != "THeadCompartment"
                && it.gModelType != "tree-view"
        }.toMutableList()
        // Drop the diagrams that own the matched non-view elements
        views.removeAll(views.filter { it !is UView }
            .mapNotNull { if (it is UGraphElement) it.onDiagram()!! else null })
        // Graph elements are keyed by their diagram and other views by themselves, so two nodes on
        // diagram D give D -> [node1, node2].
        return views.groupBy {
            when(it) {
                is UGraphElement -> {
                    it.onDiagram()!!
                }

                else -> it
            }
        }.toMutableMap()
    }
}
