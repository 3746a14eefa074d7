/*
 * Produces display names for elements, putting the declared short name in angle brackets before
 * the name when one exists.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvide
import org.eclipse.syson.sysml.Element

class NameLabelProvider(val element: Element) : NameLabelProvide {

    override fun name(): String {
        // The declared name takes precedence over name. With neither, the base is empty, so short
        // name "A" alone yields "<A> " with a trailing space.
        val baseName = element.declaredName ?: element.name ?: ""
        return formatWithShortName(element, baseName)
    }

    /**
     * A null qualified name becomes an empty string.
     */
    override fun qualifiedName(): String = (element.qualifiedName?:"")

    companion object {
        fun formatWithShortName(element: Element, baseName: String): String {
            val shortName = element.declaredShortName
            return if (shortName.isNullOrBlank()) baseName else "<${shortName}> $baseName"
        }
    }

}
