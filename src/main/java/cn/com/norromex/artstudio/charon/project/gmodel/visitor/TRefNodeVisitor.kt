/*
 * Turns a reference node into a graph compartment that holds the rendered contents of the diagram
 * it points to. Each visit first checks and then updates two maps in the visit info, keyed by the
 * current diagram, recording ref nodes and their targets already expanded. Child nodes are visited
 * through the registry with a copied info whose ids carry the ref node's id as a prefix. The
 * compartment is attached to the root and the root reindexed before edges are visited, so the
 * index already holds the new node elements.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor

import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.URefNode
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.project.gmodel.registry.VisitorRegistry
import com.google.inject.Inject

class TRefNodeVisitor : AbstractGVisitor() {

    @Inject
    lateinit var visitorRegistry: VisitorRegistry

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement? {
        uTypeElement as URefNode
        val target = uTypeElement.target
        // A reference to the diagram being visited yields nothing, which stops direct
        // self-expansion.
        if (uTypeElement.target == info.diagram)
            return null
        // True when this ref node was already expanded within the current diagram; any such repeat
        // visit produces no element.
        val contains = info.alreadyRef[info.diagram]?.contains(uTypeElement) ?: false
        val diagrams = info.alreadyRefDiagram[info.diagram] ?: setOf()
        if (contains && diagrams.contains(uTypeElement.target))
            return null
        if (contains)
            return null
        // Recorded before children are visited, so a nested visit reaching this ref node in the
        // same diagram returns null.
        info.alreadyRef.computeIfAbsent(info.diagram) {
            linkedSetOf()
        }.add(uTypeElement)
        info.alreadyRefDiagram.computeIfAbsent(info.diagram) {
            linkedSetOf()
        }.add(uTypeElement.target)
        // The copy receives the same tracking maps, so records made during nested visits stay
        // shared.
        val copy = info.copy(
            info.semanticId, info.diagram, info.root, info.index,
            info.sourceSemanticId, info.targetSemanticId, uTypeElement, info.alreadyRef,
            info.alreadyRefDiagram, info.eagerGModelElement
        )
        // ids of elements inside the referenced diagram are prefixed with the ref node's id
        copy.idGeneratorPolicy = { ue ->
            "ref(${info.index.idGen.getOrCreateId(uTypeElement)})${info.index.idGen.getOrCreateId(ue)}"
        }

        when (target) {
            is UDiagram -> {
                val gCompartment = GraphFactory.eINSTANCE.createGCompartment().apply {
                    id = info.index.idGen.getOrCreateId(uTypeElement)
                    type = uTypeElement.gModelType
                    // A ref node with no position is placed at (0.0, 0.0).
                    position = GraphUtil.copy(uTypeElement.position ?: GraphUtil.point(0.0, 0.0))
                    layout = "empty"
                }

                // Only node children are visited here; a child whose visitor returns null adds
                // nothing.
                target.children.filterIsInstance<UNode>().forEach { node ->
                    val accept = visitorRegistry[node].visit(node, copy)
                    accept?.let { gCompartment.children.add(it) }
                }
                info.root.children.add(gCompartment)
                info.index.indexGModel(info.root)
                target.children.filterIsInstance<UEdge>().forEach { edge ->
                    val accept = visitorRegistry[edge].visit(edge, copy)
                    accept?.let { gCompartment.children.add(it) }
                }

                return gCompartment
            }

            else -> return null
        }
    }

    override val visitType: String
        get() = "t-ref-node"

}
