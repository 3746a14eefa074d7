/*
 * Header compartment whose GModel type is a fixed default or a caller-given override.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

class HeadCompartmentDescriptor(
    private val overrideGModelType: String? = null
) : AbstractCompartmentDescriptor() {

    override fun notationType(): String {
        return "THeadCompartment"
    }

    override fun gModelType(): String {
        // Ignores the semantic supplier and provider entirely, unlike the inherited gModelType().
        return overrideGModelType ?: "comp:as_node_header"
    }

    override fun accept(visitor: Visitor): UCompartment? {
        return visitor.visitHeadCompartment(this)
    }


}
