/*
 * Freeform compartment with a fixed GModel type, 3.0 padding on every side, and a builder for
 * constraint labels.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.ConstraintLabelDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

class FreeformCompartmentDescriptor(
    val gModelType: String = "comp:as_freeform",
) : AbstractCompartmentDescriptor() {

    /**
     * These paddings reach children only if disableLayoutOptions is set to false before they are
     * added.
     */
    init {
        layoutOptions["paddingTop"] = 3.0
        layoutOptions["paddingBottom"] = 3.0
        layoutOptions["paddingLeft"] = 3.0
        layoutOptions["paddingRight"] = 3.0
    }

    override fun notationType(): String {
        return "TFreeformCompartment"
    }

    /**
     * Returns the constructor value directly, bypassing gModelTypeProvider and the semantic
     * supplier.
     */
    override fun gModelType(): String {
        return gModelType
    }

    fun ConstraintLabel(
        text: String? = null,
        gModelType: String? = null,
        receiver: ConstraintLabelDescriptor.() -> Unit
    ) {
        val descriptor = ConstraintLabelDescriptor(text, gModelType)
        // add() runs before the receiver, so the label's own settings override inherited ones.
        add(descriptor)
        receiver(descriptor)
    }

    override fun accept(visitor: Visitor): UCompartment? {
        return visitor.visitFreeformCompartment(this)
    }


}
