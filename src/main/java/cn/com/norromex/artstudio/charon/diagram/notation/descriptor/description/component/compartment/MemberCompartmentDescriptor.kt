/*
 * Describes a member-list compartment whose model type is derived from its child type and which
 * can be topped by a header compartment built through Head; visitors handle it in
 * visitMemberCompartment.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

/**
 * 成员列表 compartment，如类的成员列表
 * 成员列表顶部是头信息，Head 方法负责创建
 */
class MemberCompartmentDescriptor(public val childType: String) : AbstractCompartmentDescriptor() {

    override fun notationType(): String {
        return "TMemberCompartment"
    }

    /**
     * Prefixes the child type, so childType "attribute" yields "comp:attribute".
     */
    override fun gModelType(): String {
        return "comp:$childType"
    }

    /**
     * 成员列表的头信息
     */
    fun Head(compartment: HeadCompartmentDescriptor.() -> Unit) {
        // The header is added before the block runs, so the block configures the instance already
        // attached.
        val compartmentDescriptor = HeadCompartmentDescriptor("comp:as_comp_header")
        add(compartmentDescriptor)
        compartment(compartmentDescriptor)
    }

    override fun accept(visitor: Visitor): UCompartment? {
        return visitor.visitMemberCompartment(this)
    }
}
