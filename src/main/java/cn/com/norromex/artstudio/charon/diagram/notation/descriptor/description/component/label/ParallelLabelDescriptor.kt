/*
 * Decoration label with no text logic of its own. Its type strings identify it, and accept sends
 * it to the visitor's parallel-label handler.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

class ParallelLabelDescriptor : AbstractLabelDescriptor() {
    override fun notationType() = "TParallelLabel"
    override fun gModelType() = "label:as_decoration_label"
    override fun accept(visitor: Visitor): ULabel? = visitor.visitParallelLabel(this)
}
