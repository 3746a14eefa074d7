/*
 * Builds a property's label from four parts (visibility, name, type and multiplicity), each taken
 * from its own provider, which a caller may inject. The class also implements each provider
 * interface by delegating to those providers, so it can stand in wherever a single part is needed.
 * provideLabel reads the parts through these same delegating methods.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml

import cn.com.norromex.artstudio.charon.uml.notation.label.append
import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.multiplicity.MultiplicityLabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.multiplicity.MultiplicityLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.name.NameLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.type.TypeLabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.type.TypeLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.visibility.VisibilityLabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.visibility.VisibilityLabelProvider
import org.eclipse.uml2.uml.Property

class PropertyLabelProvider(
    val property: Property,
    val nameLabelProvide: NameLabelProvide = NameLabelProvider(property),
    val visibilityLabelProvider: VisibilityLabelProvider = VisibilityLabelProvider(property),
    val typeLabelProvide: TypeLabelProvide = TypeLabelProvider(property),
    val multiplicityLabelProvide: MultiplicityLabelProvide = MultiplicityLabelProvider(property)
) : LabelProvide,
    NameLabelProvide,
    VisibilityLabelProvide,
    TypeLabelProvide,
    MultiplicityLabelProvide {

    /**
     * Each getter below passes its call to the matching injected provider and returns the result
     * unchanged, including null.
     */
    override fun name(): String? {
        return nameLabelProvide.name()
    }

    override fun qualifiedName(): String? {
        return nameLabelProvide.qualifiedName()
    }

    override fun visibility(): String? {
        return visibilityLabelProvider.visibility()
    }

    override fun type(): String? {
        return typeLabelProvide.type()
    }

    override fun multiplicity(): String? {
        return multiplicityLabelProvide.multiplicity()
    }

    override fun provideLabel(): String? {
        // The label is null only when all four parts are null, so a property with just a name
        // still gets a label.
        if (visibility() == null && name() == null && type() == null && multiplicity() == null) {
            return null
        }

        val buffer = StringBuffer()
        // Parts are appended in this fixed order, and each getter is called a second time here.
        buffer.append(visibility(), name(), type(), multiplicity())
        return buffer.toString()
    }
}
