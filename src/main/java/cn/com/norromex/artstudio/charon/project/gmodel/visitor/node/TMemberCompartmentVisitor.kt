/*
 * Turns a UCompartment notation element into a vbox graph compartment whose children are built by
 * the visitors the registry returns for each child. doVisit may return null for a hidden
 * compartment, and applyArgs then receives that result and copies a semanticType argument onto it.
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

class TMemberCompartmentVisitor: AbstractGVisitor(){
    @Inject
    lateinit var idGenerator: IdGenerator

    @Inject
    lateinit var visitorRegistry: VisitorRegistry
    override fun doVisit(
        uTypeElement: UTypeElement,
        info: VisitInfo
    ): GModelElement? {
        uTypeElement as UCompartment

        // A visible argument equal to 0 hides the compartment: null is returned before any child
        // is visited, so the whole subtree is left out.
        val args = uTypeElement.args?.let { it["visible"] }
        if (args != null && args == 0) {
            return null
        }

        val layoutOptions = mutableMapOf<String, Any?>()
        layoutOptions.putAll(LAYOUT_OPTIONS)
        // Element options are added second, so on a shared key they override the defaults; the
        // defaults are copied into a new map, so the companion value is not changed here.
        layoutOptions.putAll(uTypeElement.layoutOptions.map())
        val builder = GCompartmentBuilder()
            .layout("vbox")
            .id(info.idGeneratorPolicy(uTypeElement))
            .layoutOptions(layoutOptions)
            .type(uTypeElement.gModelType);

        // Children keep their notation order; a child whose visitor returns null is skipped.
        uTypeElement.children.mapNotNull {
            visitorRegistry.get(it).visit(it, info)
        }.forEach { builder.add(it) }
        return builder.build();

    }


    override fun applyArgs(
        uNotationElement: UTypeElement,
        info: VisitInfo,
        gModelElement: GModelElement?
    ) {
        super.applyArgs(uNotationElement, info, gModelElement)
        // Only a String value is used, since any other type gives null through as?; the safe calls
        // do nothing when doVisit returned null.
        val semanticType = uNotationElement.args?.let { it["semanticType"] as? String }
        if (semanticType != null) {
            gModelElement?.semanticType = semanticType
            gModelElement?.args?.put("semanticType",semanticType)
        }
    }
    companion object{
        val LAYOUT_OPTIONS = GLayoutOptions().hAlign("left")
            .paddingLeft(4).paddingRight(4)
            .paddingTop(2).paddingBottom(2.0).vGap(0)
    }
}
