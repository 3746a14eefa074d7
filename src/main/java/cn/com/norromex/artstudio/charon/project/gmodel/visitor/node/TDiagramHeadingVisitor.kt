/*
 * Builds the graph node for a diagram heading. It uses fixed small paddings and zero preferred
 * sizes, and takes the layout from the notation node as is, with no fallback. Children are visited
 * through the registry with the caller's VisitInfo unchanged, and each non-null result is added
 * before the node is built.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node

import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLayoutOptions
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GNodeBuilder
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.registry.VisitorRegistry
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo

import com.google.inject.Inject

class TDiagramHeadingVisitor : AbstractGVisitor() {

    @Inject
    lateinit var idGenerator: IdGenerator

    @Inject
    lateinit var visitorRegistry: VisitorRegistry

    /**
     * This key is fixed for every instance of this visitor.
     */
    override val visitType: String get() {
        return "t-diagram-heading-node"
    }

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement? {
        // The padding is 4 on the left and right and 2 on the top and bottom.
        val layoutOptions = GLayoutOptions()
            .prefWidth(0)
            .prefHeight(0)
            .paddingLeft(4)
            .paddingRight(4)
            .paddingTop(2)
            .paddingBottom(2.0)
        // A null layout is passed through here unchanged. Elements that are not UNode fail this
        // cast.
        val gNode = GNodeBuilder((uTypeElement as UNode).gModelType)
            .id(info.idGeneratorPolicy(uTypeElement))
            .layoutOptions(layoutOptions)
            .position(0.0, 0.0)
            .layout(uTypeElement.layout)

        // Apply visitors to all children and add them to containment
        uTypeElement.children.mapNotNull { child ->
            visitorRegistry.get(child as UTypeElement).visit(child, info)
        }.forEach {
            // Children are added in their notation order, after null results have been filtered
            // out.
            gNode.add(it)
        }

        // This always returns a node, even though the signature allows null.
        return gNode.build()
    }

}
