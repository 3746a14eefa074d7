/*
 * Builds diagram nodes of type "node" that are created as node extensions, holding an optional
 * semantic type, decoration placement, orientation and corner radius. The fluent setters only
 * record values; build lets the base node builder fill the common properties, then copies each
 * recorded value that is non-null.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.ext

import cn.com.norromex.artstudio.charon.glsp.graph.GNode
import cn.com.norromex.artstudio.charon.glsp.graph.GShapeDecorationPlacement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.AbstractGNodeBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GraphextFactory
import cn.com.norromex.artstudio.charon.glsp.graph.ext.impl.GNodeExtensionImpl

class GNodeExtensionBuilder : AbstractGNodeBuilder<GNode, GNodeExtensionBuilder>("node") {

    private var semanticType: String? = null

    private var decorationPlacement: GShapeDecorationPlacement? = null

    /**
     * Nullable so that an unset orientation is told apart from false and leaves the node's own
     * value.
     */
    private var isVertical: Boolean? = null

    private var cornerRadius: Double? = null

    override fun instantiate(): GNode {
        return GraphextFactory.eINSTANCE.createGNodeExtension() as GNode
    }

    override fun self(): GNodeExtensionBuilder {
        return this
    }

    fun semanticType(semanticType: String?): GNodeExtensionBuilder {
        this.semanticType = semanticType
        return self()
    }

    fun decorationPlacement(placement: GShapeDecorationPlacement?): GNodeExtensionBuilder {
        decorationPlacement = placement
        return self()
    }

    fun isVertical(vertical: Boolean): GNodeExtensionBuilder {
        isVertical = vertical
        return self()
    }

    fun cornerRadius(cornerRadius: Double): GNodeExtensionBuilder {
        this.cornerRadius = cornerRadius
        return self()
    }

    /**
     * The semantic type is set on any GNode, but placement, orientation and corner radius reach
     * the node only when the instance is a GNodeExtensionImpl; otherwise they are dropped without
     * error.
     */
    override fun build(): GNode {
        return super.build().apply {
            cornerRadius
            this@GNodeExtensionBuilder.semanticType?.let { this.semanticType = it }
            if (this is GNodeExtensionImpl) {
                this@GNodeExtensionBuilder.decorationPlacement?.let { this.decorationPlacement = it }
                this@GNodeExtensionBuilder.isVertical?.let { this.isVertical = it }
                this@GNodeExtensionBuilder.cornerRadius?.let { this.cornerRadius = it }
            }
        }
    }
}
