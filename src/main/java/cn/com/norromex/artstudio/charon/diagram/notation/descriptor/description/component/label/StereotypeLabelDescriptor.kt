/*
 * Builds a label's text from the stereotypes applied to the semantic element and wraps it in
 * guillemets. The graph-model type is the one given to the constructor, or
 * "label:as_decoration_label" when none is given.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.visitor.Visitor
import org.eclipse.uml2.uml.Element

class StereotypeLabelDescriptor(private val overrodeGModelType: String? = null) : AbstractLabelDescriptor() {

	override fun getText(): String? {

		// Returns null if the supplier is missing, or if it supplies something that is not a UML
		// Element.
		val stereotypes = (semanticSupplier?.get() as? Element)?.appliedStereotypes ?: return null
		if (stereotypes.isEmpty()) return null

		return stereotypes.joinToString(",") {
			// A stereotype whose qualified name starts with "SysML::" gets its first letter
			// lowercased, so "Block" becomes "block". The names are joined by a comma with no
			// space, for example «block,Custom».
			if (it.qualifiedName.startsWith("SysML::")) {
				it.name.replaceFirstChar { c -> c.lowercaseChar() }
			} else {
				it.name
			}
		}.let { "\u00ab$it\u00bb" }

	}

	override fun notationType(): String = "TStereotypeLabel"

	override fun gModelType(): String {
		return this.overrodeGModelType ?: "label:as_decoration_label"
	}

	override fun accept(visitor: Visitor): ULabel? = visitor.visitStereotypeLabel(this)

}
