/*
 * Passes a UML named element's name and qualified name straight through as label text, nulls
 * included.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml.name

import org.eclipse.uml2.uml.NamedElement

class NameLabelProvider(val element: NamedElement) : NameLabelProvide {

    override fun name(): String? {
        return element.name
    }

    override fun qualifiedName(): String? {
        return element.qualifiedName
    }
}
