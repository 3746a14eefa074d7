/*
 * Builds a default name by appending to a type name the number one above the highest number
 * already used by same-kind siblings, so new elements get names such as "lifeline0" and then
 * "lifeline1".
 */
package cn.com.norromex.artstudio.charon.uml.generator

import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.NamedElement

@Deprecated("Remove soon after")
fun generateNamedElementName(
    namedElement: NamedElement,
    explicitOwner: Element? = null,
    typeName: String? = null,
    filterClass: Class<out NamedElement>? = null,
    separator: String = "",
    ownedElementsProvider: (() -> Collection<Element>?)? = null
): String {
    val realTypeName = typeName ?: namedElement.eClass().name.lowercase()
    val owner = explicitOwner ?: namedElement.owner
    val ownedElements = ownedElementsProvider?.invoke() ?: owner.ownedElements
    // Only sibling names that start with the type name plus the separator and end in an integer
    // count, and the element itself is skipped, so renaming it never bumps its own number; with
    // siblings "lifeline0" and "lifeline3" the result is "lifeline4", and with none it is
    // "lifeline0".
    val maxNumber = ownedElements
        ?.asSequence()
        ?.filterIsInstance<NamedElement>()
        ?.filter { (filterClass ?: namedElement.javaClass).isInstance(it) }
        ?.filterNot { it == namedElement }
        ?.mapNotNull { it.name }
        ?.filter { it.startsWith(realTypeName + separator) }
        ?.mapNotNull {
            it.substring(realTypeName.length + separator.length)
                .toIntOrNull()
        }
        ?.maxOrNull() ?: -1
    return realTypeName + separator + (maxNumber + 1)
}
