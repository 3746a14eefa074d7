/*
 * Collects a multiplicity element's extra modifiers, which are subsets and redefines entries for
 * properties and then ordered and nonunique flags, and renders them as one comma-separated string
 * wrapped in braces, or an empty string when none apply.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml.multiplicity

import org.eclipse.uml2.uml.MultiplicityElement
import org.eclipse.uml2.uml.Property

class AdditionalMultLabelProvider(val element: MultiplicityElement) {

    fun additionalMult(): String {
        val properties = mutableListOf<String>()

        if (element is Property) {
            // 检查是否存在子集属性
            properties += element.subsettedProperties.map { "subsets ${it.name}" }

            // 检查是否存在重定义的属性
            properties += element.redefinedProperties.map { "redefines ${it.name}" }
        }

        if (element.isOrdered) {
            properties += "ordered"
        }

        if (!element.isUnique) {
            properties += "nonunique"
        }

        // Example: an ordered, non-unique property subsetting a, with nothing redefined, gives
        // {subsets a, ordered, nonunique}.
        return if (properties.isNotEmpty()) {
            properties.joinToString(", ", "{", "}")
        } else {
            ""
        }
    }
}
