/*
 * Describes an association edge for the diagram notation. It carries the GModel type given at
 * construction, the navigability and aggregation kind of each end, and the labels added to it.
 * End1 and End2 each create a member-end label and add it here, and accept passes the whole
 * descriptor to the visitor's association handler.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.associaition

import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.AbstractEdgeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.MemberEndIndex
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.MemberEndLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

import org.eclipse.uml2.uml.AggregationKind

class AssociationDescriptor(val gModelType: String) : AbstractEdgeDescriptor() {
    /**
     * Both ends default to navigable with no aggregation, and the provider sets all four fields
     * explicitly.
     */
    var sourceNavigable = true
    var targetNavigable = true
    var sourceAggregation: AggregationKind = AggregationKind.NONE_LITERAL
    var targetAggregation: AggregationKind = AggregationKind.NONE_LITERAL

    override fun gModelType() = gModelType

    override fun notationType() = "TAssociationEdge"

    /**
     * Each call builds and adds a new label, so calling it twice adds two first-end labels.
     */
    fun End1(): MemberEndLabelDescriptor {
        return MemberEndLabelDescriptor(MemberEndIndex.FIRST, "TAssociationEndSourceLabel")
            .also(::add)
    }

    fun End2(): MemberEndLabelDescriptor {
        return MemberEndLabelDescriptor(MemberEndIndex.SECOND, "TAssociationEndTargetLabel")
            .also(::add)
    }

    override fun accept(visitor: Visitor): UEdge? = visitor.visitAssociation(this)
}
