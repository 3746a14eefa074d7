/*
 * Builds port extensions of type "port" on the shared shape element builder, with an optional
 * layout, side, semantic type, direction and out percentage. Setters only record values, and build
 * copies each non-null one onto the port after the base shape properties are set.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.ext

import cn.com.norromex.artstudio.charon.glsp.graph.builder.GShapeElementBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GPortExtension
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GraphextFactory

class GPortExtensionBuilder : GShapeElementBuilder<GPortExtension, GPortExtensionBuilder>("port") {

    private var layoutItem: String? = null

    private var portSide: String? = null

    private var semanticType: String? = null

    private var direction: String? = null

    /**
     * Kept nullable although outPercent takes a non-null Double, so an unset value stays null and
     * is not written.
     */
    private var outPercent: Double? = null

    override fun instantiate(): GPortExtension {
        return GraphextFactory.eINSTANCE.createGPortExtension()
    }

    override fun self(): GPortExtensionBuilder {
        return this
    }

    fun layout(layout: String?): GPortExtensionBuilder {
        layoutItem = layout
        return self()
    }

    fun side(portSide: String?): GPortExtensionBuilder {
        this.portSide = portSide
        return self()
    }

    fun semanticType(semanticType: String?): GPortExtensionBuilder {
        this.semanticType = semanticType
        return self()
    }

    fun direction(direction: String?): GPortExtensionBuilder {
        this.direction = direction
        return self()
    }

    fun outPercent(percent: Double): GPortExtensionBuilder {
        outPercent = percent
        return self()
    }

    override fun build(): GPortExtension {
        return super.build().apply {
            // The builder's layoutItem is written to the port's layout; this and each following
            // value is skipped when null, so the port keeps its own default for anything never
            // set.
            layoutItem?.let { layout = it }
            this@GPortExtensionBuilder.portSide?.let { this.portSide = it }
            this@GPortExtensionBuilder.semanticType?.let { this.semanticType = it }
            this@GPortExtensionBuilder.direction?.let { this.direction = it }
            this@GPortExtensionBuilder.outPercent?.let { this.outPercent = it }
        }
    }
}
