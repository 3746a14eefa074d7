/*
 * Label for a constraint that keeps the named label's text and optional label, with its own
 * notation type and visitor handler and a heading GModel type unless overridden.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

open class ConstraintLabelDescriptor(
    label: String? = null,
    private val overrideGModelType: String? = null
) : NamedLabelDescriptor(label) {

    override fun notationType(): String = "TConstraintLabel"

    override fun gModelType(): String = overrideGModelType ?: "label:as_heading"

    override fun accept(visitor: Visitor): ULabel? {
        return visitor.visitConstraintLabel(this)
    }
}
