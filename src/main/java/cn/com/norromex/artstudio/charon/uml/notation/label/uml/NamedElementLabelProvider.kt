/*
 * Labels a named element with just its name, taken from a name provider that can be replaced at
 * construction.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvider
import org.eclipse.uml2.uml.NamedElement

class NamedElementLabelProvider(
    val namedElement: NamedElement,
    val nameLabelProvide: NameLabelProvide = NameLabelProvider(namedElement)
) : LabelProvide {
    /**
     * Returns null whenever the provider does.
     */
    override fun provideLabel(): String? {
        return nameLabelProvide.name()
    }
}
