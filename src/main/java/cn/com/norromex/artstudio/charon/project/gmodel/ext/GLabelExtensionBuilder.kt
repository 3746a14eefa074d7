/*
 * Builds GLabelExtension labels through the shared label builder, with an optional icon applied
 * after the base label properties; the type defaults to "label" unless one is given.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.ext

import cn.com.norromex.artstudio.charon.glsp.graph.builder.AbstractGLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GLabelExtension
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GraphextFactory

class GLabelExtensionBuilder : AbstractGLabelBuilder<GLabelExtension, GLabelExtensionBuilder> {
    private var icon: String? = null
    constructor() : this("label")
    constructor(type: String?) : super(type)

    override fun instantiate() = GraphextFactory.eINSTANCE.createGLabelExtension()

    override fun self() = this

    fun icon(icon: String?) = apply { this.icon = icon }

    override fun build() = super.build().apply {
        // A null icon is skipped, leaving the label's own icon unchanged.
        this@GLabelExtensionBuilder.icon?.let { this.icon = it }
    }
}
