/*
 * Describes a sub-compartment whose model type comes from the caller rather than being fixed, and
 * which can hold a free-form editing compartment built through ActivityFreeFormCompartment;
 * visitors handle it in visitSubCompartment.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

class SubCompartmentDescriptor(private val gModelType: String) : AbstractCompartmentDescriptor() {

    override fun notationType(): String {
        return "TSubCompartment"
    }

    override fun gModelType(): String {
        return gModelType
    }

    override fun accept(visitor: Visitor): UCompartment? {
        return visitor.visitSubCompartment(this)
    }

    /**
     * 编辑区域
     */
    fun ActivityFreeFormCompartment(
        gModelType: String = "comp:activityFreeForm",
        nodeDescription: FreeformCompartmentDescriptor.() -> Unit
    ) {
        // The block runs before add, so the free-form descriptor is fully configured by the time
        // it joins the child list.
        val freeformCompartmentDescriptor = FreeformCompartmentDescriptor(gModelType)
        nodeDescription(freeformCompartmentDescriptor)
        add(freeformCompartmentDescriptor)
    }
}
