/*
 * Multi-line item label that keeps the parent's text but uses a fixed GModel type and a notation
 * type built from the item's metaclass.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject

/**
 * 多行集合子项标签。
 *
 * @param prefixLabel 前缀。
 * @param itemSupplier 子项提供者。
 * @param overrideNotationType 可重写的标签类型。
 */
open class CompItemMultiLineLabelDescriptor(
    prefixLabel: String? = null,
    itemSupplier: Supplier<out EObject?>?,
    private val overrideNotationType: String? = null
) : CompItemLabelDescriptor(prefixLabel, itemSupplier) {

    /**
     * For an item whose eClass is Property this yields "TPropertyMultiLineLabel", unless an
     * override is given.
     */
    override fun notationType(): String {
        return overrideNotationType ?: "T${semanticSupplier?.get()?.eClass()?.name}MultiLineLabel"
    }

    override fun gModelType(): String = "label:as_ml_text"

}
