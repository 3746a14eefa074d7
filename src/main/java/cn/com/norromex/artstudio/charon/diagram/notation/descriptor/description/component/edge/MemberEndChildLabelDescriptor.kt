/*
 * Describes a child label under an edge end, with model type "label:heading_end_child" and
 * notation type TAssociationEndChildLabel; memberEndIndex records which end it belongs to, and
 * visitors handle it in visitMemberEndChildLabel.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.AbstractLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

class MemberEndChildLabelDescriptor(val memberEndIndex: MemberEndIndex) :
    AbstractLabelDescriptor() {

    override fun gModelType(): String {
        return "label:heading_end_child"
    }

    override fun notationType(): String {
        return "TAssociationEndChildLabel"
    }

    override fun accept(visitor: Visitor): ULabel? {
        return visitor.visitMemberEndChildLabel(this)
    }
}
