/*
 * Builds a container descriptor for a list child compartment. Its notation type is derived from
 * the class of the supplied item, and its default graph-model type is "label".
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node

import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor
import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject

@Deprecated(message = "Refactor descriptor soon after")
open class ListChildCompartmentDescriptor(itemSupplier: Supplier<out EObject?>?=null) : ContainerNodeDescriptor() {

	/**
	 * A null argument leaves the inherited semanticSupplier as it was.
	 */
	init {
		if (itemSupplier != null) {
			semanticSupplier = itemSupplier
		}
	}

	/**
	 * If the item's eClass is "Property", the result is "TPropertyList". If the supplier or the
	 * item is null, string concatenation gives "TnullList".
	 */
	override fun notationType(): String = "T" + semanticSupplier?.get()?.eClass()?.name + "List"

	override fun defaultGModelType(): String = "label"

	override fun accept(visitor: Visitor): UNode? = visitor.visitCompartmentChild(this)

}
