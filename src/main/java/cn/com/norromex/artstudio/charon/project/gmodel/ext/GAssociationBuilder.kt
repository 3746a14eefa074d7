/*
 * Builds association edges of type "association": the base edge builder fills the common edge
 * properties on a GAssociation from instantiate, then build attaches the stored source and target
 * ends.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.ext

import cn.com.norromex.artstudio.charon.glsp.graph.builder.AbstractGEdgeBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GAssociation
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GAssociationEnd
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GraphextFactory

class GAssociationBuilder : AbstractGEdgeBuilder<GAssociation, GAssociationBuilder>("association") {
    /**
     * Both ends are lateinit, so build throws unless sourceEnd and targetEnd were each called
     * first.
     */
    private lateinit var sourceEnd: GAssociationEnd
    private lateinit var targetEnd: GAssociationEnd

    fun sourceEnd(end: GAssociationEnd) = apply { this.sourceEnd = end }

    fun targetEnd(end: GAssociationEnd) = apply { this.targetEnd = end }

    override fun instantiate() = GraphextFactory.eINSTANCE.createGAssociation()

    override fun self() = this

    override fun build() = super.build().apply {
        sourceEnd = this@GAssociationBuilder.sourceEnd
        targetEnd = this@GAssociationBuilder.targetEnd
    }
}
