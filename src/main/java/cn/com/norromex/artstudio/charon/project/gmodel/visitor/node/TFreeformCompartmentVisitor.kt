/*
 * Converts a UCompartment notation element into a graph compartment with a freeform layout, or
 * returns null when its "visible" arg marks it hidden. doVisit starts from LAYOUT_OPTIONS combined
 * with the element's own layout options, then sets size and position (with fallbacks) and shape
 * data. It then applies the map from resolveLayoutOptions, which carries the dimension-based size
 * hints. Last, it visits the children through the visitor registry in a fixed order. Each non-null
 * child result is both added to the compartment and stored in info.eagerGModelElement. applyArgs
 * later copies a string semanticType arg onto the built element.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.ADimension
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GCompartmentBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLayoutOptions
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.applyShapeData
import cn.com.norromex.artstudio.charon.project.gmodel.registry.VisitorRegistry
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo

import com.google.inject.Inject

open class TFreeformCompartmentVisitor : AbstractGVisitor() {

    companion object {
        /**
         * Base options shared by every visit; prefWidth 50 and prefHeight 60 are only defaults,
         * and resolveLayoutOptions may replace them with values from the notation or its
         * dimension.
         */
        val LAYOUT_OPTIONS: GLayoutOptions = GLayoutOptions()
            .hAlign("left")
            .paddingLeft(4)
            .paddingRight(4)
            .paddingTop(2)
            .paddingBottom(2.0)
            .vGap(0)
            .prefHeight(60)
            .prefWidth(50)
    }

    @Inject
    lateinit var idGenerator: IdGenerator

    @Inject
    lateinit var visitorRegistry: VisitorRegistry

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement? {
        val notationElement = uTypeElement as UCompartment
        val args = notationElement.args
        val visible = args?.get("visible")
        // Only a value equal to Int 0 hides the compartment; a missing arg, a Long 0 or any other
        // value keeps it.
        if (visible != null && visible == 0) {
            return null
        }

        // Merge base layout options with those from the notation model
        val layoutOptions = LAYOUT_OPTIONS + notationElement.layoutOptions.map()

        // A null or blank layout falls back to "freeform", a missing dimension to 60x45, and a
        // missing position to the origin.
        val gElementBuilder = GCompartmentBuilder()
            .layout(notationElement.layout?.takeIf { it.isNotBlank() } ?: "freeform")
            .id(info.idGeneratorPolicy(notationElement))
            .layoutOptions(layoutOptions)
            .type(notationElement.gModelType)
            .size(notationElement.dimension?.let { GraphUtil.copy(it) } ?: GraphUtil.dimension(60.0, 45.0))
            .position(notationElement.position?.let { GraphUtil.copy(it) } ?: GraphUtil.point(0.0, 0.0))

        applyShapeData(notationElement, gElementBuilder)

        // This runs after applyShapeData, so the size hints taken from the dimension are passed in
        // after the shape data is set.
        gElementBuilder.layoutOptions(resolveLayoutOptions(notationElement))

        // Sort children: lifelines first (0), regular shapes (1), edges last (2)
        val sortedChildren = notationElement.children
            .sortedWith(compareBy {
                // Example: children [edge, rectangle, lifeline] become [lifeline, rectangle,
                // edge]; sortedWith is stable, so children with the same rank keep their order.
                when {
                    it.gModelType == "node:uml_Lifeline" -> 0
                    it is UEdge -> 2
                    else -> 1
                }
            })
        for (it in sortedChildren) {
            // A child that is not a UTypeElement fails this cast with ClassCastException.
            val gModelElement = visitorRegistry.get(it as UTypeElement).visit(it, info)
            // 添加到eagerGModelElement中
            if (gModelElement != null) {
                // Children whose visit returns null are neither recorded here nor added to the
                // compartment.
                info.eagerGModelElement[idGenerator.getOrCreateId(it)] = gModelElement
            }
            if (gModelElement != null) {
                gElementBuilder.add(gModelElement)
            }
        }

        return gElementBuilder.build()
    }

    /**
     * The base handling runs first; a semanticType that is missing or not a String is ignored, and
     * nothing is written when the element or its args map is null.
     */
    override fun applyArgs(uNotationElement: UTypeElement, info: VisitInfo, gModelElement: GModelElement?) {
        super.applyArgs(uNotationElement, info, gModelElement)
        val semanticType = uNotationElement.args?.get("semanticType") as? String
        if (semanticType != null) {
            gModelElement?.args?.put("semanticType", semanticType)
        }
    }

    /**
     * Merge notation dimension with base layout options.
     * If ADimension: use prefWidth/prefHeight/minWidth/minHeight directly.
     * If plain Dimension: convert width/height to prefWidth/prefHeight.
     */
    private fun resolveLayoutOptions(uCompartment: UCompartment): Map<String, Any> {
        val base = LAYOUT_OPTIONS.toMutableMap()
        // Apply layoutOptions from notation model
        val layoutOptions = uCompartment.layoutOptions.map()
        // Notation options overwrite base keys with the same name; the dimension steps below run
        // after this, so the dimension wins over both.
        base.putAll(layoutOptions)
        val dim = uCompartment.dimension
        if (dim != null) {
            if (dim is ADimension) {
                // Each ADimension value is written only when positive. Example: prefWidth 0 and
                // prefHeight 80 leave prefWidth at what base already holds (50 by default) and set
                // prefHeight to 80.
                if (dim.prefWidth > 0) base["prefWidth"] = dim.prefWidth
                if (dim.prefHeight > 0) base["prefHeight"] = dim.prefHeight
                if (dim.minWidth > 0) base["minWidth"] = dim.minWidth
                if (dim.minHeight > 0) base["minHeight"] = dim.minHeight
            } else {
                // A plain dimension always overwrites both preferred sizes, even with zero.
                base["prefWidth"] = dim.width
                base["prefHeight"] = dim.height
            }
        }
        return base
    }
}
