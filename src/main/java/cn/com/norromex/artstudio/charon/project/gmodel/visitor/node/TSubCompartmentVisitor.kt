/*
 * Builds a vbox graph compartment from a UCompartment and fills it, in child order, with the graph
 * elements its children's visitors produce. Unlike TMemberCompartmentVisitor it has no visibility
 * check and applies only its fixed layout options, ignoring the element's own.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GCompartmentBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLayoutOptions
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.registry.VisitorRegistry
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo

import com.google.inject.Inject

class TSubCompartmentVisitor : AbstractGVisitor() {

    @Inject
    lateinit var idGenerator: IdGenerator
    @Inject
    lateinit var visitorRegistry: VisitorRegistry
    override fun doVisit(
        uTypeElement: UTypeElement,
        info: VisitInfo
    ): GModelElement? {
        val builder = GCompartmentBuilder()
            .type(uTypeElement.gModelType)
            .id(info.idGeneratorPolicy(uTypeElement))
            .layout("vbox")
            .layoutOptions(LAYOUT_OPTIONS)
        (uTypeElement as UCompartment).children.mapNotNull {
            visitorRegistry.get(it).visit(it, info)
        }.forEach { builder.add(it) }
        return builder.build();
    }

    companion object{
        /**
         * Padding here is wider than in TMemberCompartmentVisitor: 10 on the left, right and
         * bottom, against 4, 4 and 2 there.
         */
        private val LAYOUT_OPTIONS = GLayoutOptions().hAlign("left")
            .paddingLeft(10).paddingRight(10)
            .paddingTop(2).paddingBottom(10.0)
    }
}
