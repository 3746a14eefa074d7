/*
 * Label for one item of a collection. Its semantic supplier is set from the constructor, and its
 * text is the item's name with an optional prefix.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.NamedElement

/**
 * 应用于表达集合子项的标签。
 */
open class CompItemLabelDescriptor(
    val prefixLabel: String? = null,
    itemSupplier: Supplier<out EObject?>?,
    private val overrideGModelType: String? = null,
) : NamedLabelDescriptor() {

    init {
        semanticSupplier = itemSupplier
    }

    /**
     * With prefix "+ " and name "a" the text is "+ a", and a prefix with no name gives the prefix
     * alone. Without a prefix, an empty or missing name gives null.
     */
    override fun getText(): String? =
        (semanticSupplier?.get() as? NamedElement)?.name.orEmpty()
            .let { name -> prefixLabel?.plus(name) ?: name.takeIf { it.isNotEmpty() } }

    override fun notationType(): String = "t-comp-item-label"

    override fun gModelType(): String = overrideGModelType ?: "label:as_item_label"

    override fun accept(visitor: Visitor): ULabel? = visitor.visitCompItemLabel(this)

}
