/*
 * Builds the header part of a shape from a UCompartment. A "comp:as_heading_edge_comp" becomes a
 * node placed on an edge. Every other type becomes a vbox compartment. In both cases, children are
 * visited through the visitor registry in their given order. Only non-null results are added.
 * Package headers get left-aligned options, and all other headers get centered ones.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GCompartmentBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GEdgePlacementBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLayoutOptions
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GNodeBuilder
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.registry.VisitorRegistry
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo

import com.google.inject.Inject

class THeadCompartmentVisitor : AbstractGVisitor() {

    companion object {
        private val LAYOUT_OPTIONS: GLayoutOptions = GLayoutOptions()
            .hAlign("center")
            .paddingLeft(4)
            .paddingRight(4)
            .paddingTop(2)
            .paddingBottom(2.0)

        private val PACKAGE_LAYOUT_OPTIONS: GLayoutOptions = GLayoutOptions()
            .hAlign("left")
            .paddingLeft(4)
            .paddingRight(4)
            .paddingTop(2)
            .paddingBottom(2.0)
    }

    @Inject
    lateinit var idGenerator: IdGenerator

    @Inject
    lateinit var visitorRegistry: VisitorRegistry

    /**
     * Only "comp:as_package_header" gets the left-aligned options; any other type, including
     * unknown ones, gets the centered set.
     */
    private fun layoutOptionsFor(gModelType: String): GLayoutOptions = when (gModelType) {
        "comp:as_package_header" -> PACKAGE_LAYOUT_OPTIONS
        else -> LAYOUT_OPTIONS
    }

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        val uCompartment = uTypeElement as UCompartment
        // heading_edge_comp is built as a node placed on the edge, not as a compartment
        if (uCompartment.gModelType == "comp:as_heading_edge_comp") {
            // The node always uses the centered options, whatever its type. Its edge placement
            // position is 0.5, halfway along the edge, and it starts at the origin.
            val node = GNodeBuilder(uCompartment.gModelType)
                .id(info.idGeneratorPolicy(uCompartment))
                .layout("vbox")
                .layoutOptions(LAYOUT_OPTIONS)
                .edgePlacement(GEdgePlacementBuilder().position(0.5).build())
                .position(0.0, 0.0)
            val builder = node as GNodeBuilder
            // Child results are added in the children's own order, with no sorting; a null result
            // is skipped.
            for (child in uCompartment.children) {
                visitorRegistry.get(child as UTypeElement).visit(child, info)?.let { builder.add(it) }
            }
            return builder.build()
        }
        // Every type other than the edge header ends up here as a compartment with a vbox layout.
        val gCompartmentBuilder = GCompartmentBuilder()
            .type(uCompartment.gModelType)
            .id(info.idGeneratorPolicy(uCompartment))
            .layout("vbox")
            .layoutOptions(layoutOptionsFor(uCompartment.gModelType))
        // A child that is not a UTypeElement fails the cast with ClassCastException.
        for (child in uCompartment.children) {
            visitorRegistry.get(child as UTypeElement).visit(child, info)?.let { gCompartmentBuilder.add(it) }
        }
        return gCompartmentBuilder.build()
    }

}
