/*
 * Builds heading text for the supplied semantic object. A combined fragment shows its interaction
 * operator. Any other object shows its metaclass name, split into lower-case words, followed by
 * the element's name when it has one.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.uml2.uml.CombinedFragment

class HeadingDisplayDescriptor : AbstractLabelDescriptor() {
    override fun getText(): String? {
        return (semanticSupplier?.get() as? EObject)?.let { semantic -> when (semantic) {
            is CombinedFragment -> semantic.interactionOperator.toString()
            else -> getFormattedHeadingText(semantic)
        } }
    }

    override fun gModelType() = "label:as_label"

    override fun notationType() = "t-heading-display-label"

    fun getFormattedHeadingText(obj: EObject?): String? {
        if (obj == null) return null

        // UML packages use the fixed word "package", and every other object uses its metaclass
        // name.
        val rawName = when (obj) {
            is org.eclipse.uml2.uml.Package -> "package"
            else -> obj.eClass()?.name ?: return null
        }

        // Split the CamelCase type name into lower-case words
        val formattedName = rawName.split(Regex("(?=[A-Z])"))
            .filter { it.isNotEmpty() }
            .joinToString(" ") { it.lowercase() }

        // Only SysML Element instances add a name. For example, a PartUsage named "engine" splits
        // into "", "Part" and "Usage", the empty piece is dropped, and the result is "part usage
        // engine".
        val name = (obj as? Element)?.name
        return if (name != null) {
            "$formattedName $name"
        } else {
            formattedName
        }
    }
}
