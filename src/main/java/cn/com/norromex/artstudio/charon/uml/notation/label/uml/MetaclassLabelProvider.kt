/*
 * Labels a UML class as its name followed by the fixed marker <Metaclass>.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvider

class MetaclassLabelProvider(private val metaclass: org.eclipse.uml2.uml.Class) : LabelProvide {
    override fun provideLabel(): String? {
        val nameLabelProvider = NameLabelProvider(metaclass)
        // The string template renders a null name as the text null.
        return "${nameLabelProvider.name()} <Metaclass>"
    }
}
