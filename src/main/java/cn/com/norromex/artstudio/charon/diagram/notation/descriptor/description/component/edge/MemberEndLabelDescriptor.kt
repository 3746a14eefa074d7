/*
 * Describes the label at one end of an edge, with a fixed model type but a notation type chosen by
 * the caller; memberEndIndex records the end, and visitors handle it in visitMemberEndLabel.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.AbstractDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.AbstractLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

/**
 * 边端点处的属性内容
 */
class MemberEndLabelDescriptor(val memberEndIndex: MemberEndIndex, private val overrideNotationType: String) :
    AbstractLabelDescriptor() {
    override fun gModelType(): String {
        return "label:as_heading_end"
    }

    override fun notationType(): String {
        return overrideNotationType
    }

    override fun accept(visitor: Visitor): ULabel? {
        return visitor.visitMemberEndLabel(this)
    }

    /**
     * Public wrapper over the inherited add, letting outside builders attach child labels to this
     * end label.
     */
    public fun addChild(descriptor: AbstractDescriptor<*>) {
        super.add(descriptor)
    }
}
