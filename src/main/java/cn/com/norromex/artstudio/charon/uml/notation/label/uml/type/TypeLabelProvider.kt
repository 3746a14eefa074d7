/*
 * Formats a typed element's type as colon(), then singleSpace(), then the type's name, reusing the
 * name provider on the type itself.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml.type

import cn.com.norromex.artstudio.charon.uml.notation.label.colon
import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvider
import org.eclipse.uml2.uml.TypedElement

class TypeLabelProvider(
    val typedElement: TypedElement,
) : TypeLabelProvide {
    override fun type(): String? {
        typedElement.type?.let {
            return StringBuilder().append(colon())
                .append(singleSpace())
                .append(NameLabelProvider(it).name())
                .toString()
        }
        // An element with no type gets null rather than a bare colon prefix.
        return null
    }
}
