/*
 * Multi-line label descriptor that passes its prefix and item supplier to its parent and changes
 * only the two type strings.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject

open class FixedMultiLineLabelDescriptor(
    prefixLabel: String? = null,
    itemSupplier: Supplier<out EObject?>?,
    private val overrideNotationType: String? = null
) : CompItemLabelDescriptor(prefixLabel, itemSupplier) {

    /**
     * Without an override, the type comes from the semantic object's metaclass, so a Part gives
     * "TPartMultiLineLabel"; a missing supplier or object gives "TnullMultiLineLabel".
     */
    override fun notationType() = this.overrideNotationType ?: "T${this.semanticSupplier?.get()?.eClass()?.name}MultiLineLabel"

    override fun gModelType() = "label:as_ml_text"
}
