/*
 * Labels a stereotype with its name and the names of the metaclasses it extends.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import org.eclipse.uml2.uml.Stereotype

class StereotypeLabelProvider(private val stereotype: Stereotype) : LabelProvide {
    override fun provideLabel(): String? {
        val stereotypeLabel = NamedElementLabelProvider(stereotype).provideLabel()
        // Null names are dropped, so Class and Property give "[Class, Property]", and no names
        // give an empty string after the space.
        val metaClassesLabel =
            stereotype.extendedMetaclasses.mapNotNull { it.name }.takeIf { it.isNotEmpty() }
                ?.let { "[" + it.reduce { acc, s -> "$acc, $s" } + "]" } ?: ""
        return "$stereotypeLabel $metaClassesLabel"
    }
}
