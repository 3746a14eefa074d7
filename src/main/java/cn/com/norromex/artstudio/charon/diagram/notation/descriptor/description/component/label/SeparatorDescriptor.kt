/*
 * Base separator descriptor that provides the separator's notation and model type strings and goes
 * to the visitor's separator handler. Subclasses reuse these strings when matching existing
 * children.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

open class SeparatorDescriptor : AbstractLabelDescriptor() {
    override fun notationType() = "TSeparator"
    override fun gModelType() = "as_separator"
    override fun accept(visitor: Visitor): ULabel? = visitor.visitSeparator(this)
}
