/*
 * Supplies label text from a fixed string when one is given, and otherwise from the name provider
 * of a SysML element. The descriptor goes to the visitor's named-label handler.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.NameLabelProvider

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

open class NamedLabelDescriptor(private val label: String? = null,
                                private val overrideGModelType: String? = null) : AbstractLabelDescriptor() {

    override fun getText(): String? {
        // A fixed label takes priority even when a semantic object is present.
        if (this.label != null) {
            return this.label
        }
        // A missing supplier, or an object that is not an Element, gives null text.
        val semantic = this.semanticSupplier?.get() as? EObject
        if (semantic is Element) {
            return NameLabelProvider(semantic).name()
        }
        return null
    }

    override fun notationType() = "TNamedLabel"
    override fun gModelType() = this.overrideGModelType ?: "label:as_heading"
    override fun accept(visitor: Visitor): ULabel? = visitor.visitNamedLabel(this)
}
