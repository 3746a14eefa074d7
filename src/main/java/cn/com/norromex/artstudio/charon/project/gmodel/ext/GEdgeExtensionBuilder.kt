/*
 * Builds plain GEdge instances of type "edge" through the shared edge builder, adding an optional
 * semantic type that build copies onto the edge after the base properties are set.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.ext

import cn.com.norromex.artstudio.charon.glsp.graph.GEdge
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory
import cn.com.norromex.artstudio.charon.glsp.graph.builder.AbstractGEdgeBuilder

class GEdgeExtensionBuilder : AbstractGEdgeBuilder<GEdge, GEdgeExtensionBuilder>("edge") {

    private var semanticType: String? = null

    override fun instantiate(): GEdge {
        return GraphFactory.eINSTANCE.createGEdge()
    }

    override fun self(): GEdgeExtensionBuilder {
        return this
    }

    fun semanticType(semanticType: String?): GEdgeExtensionBuilder {
        this.semanticType = semanticType
        return self()
    }

    override fun build(): GEdge {
        return super.build().apply {
            // Only a non-null semantic type is copied, so leaving it unset keeps the edge's own
            // value.
            this@GEdgeExtensionBuilder.semanticType?.let { this.semanticType = it }
        }
    }
}
