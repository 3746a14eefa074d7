/*
 * Supplies PropertyLabelParser with a type-parsing strategy that holds the reference a type label
 * targets. That is TypedElement.type unless another reference is given, as the State branch does
 * with its submachine.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service.label

import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.type.TypeLabelParse
import org.eclipse.emf.ecore.EReference
import org.eclipse.emf.ecore.change.ChangeFactory
import org.eclipse.emf.ecore.change.FeatureChange
import org.eclipse.uml2.uml.Element
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.UMLPackage

class LabelTypeParser(
    private val featureReference: EReference = UMLPackage.Literals.TYPED_ELEMENT__TYPE,
) : TypeLabelParse {
    override fun parseType(text: String): FeatureChange {
        return ChangeFactory.eINSTANCE.createFeatureChange()
    }

    /**
     * Searches direct named children first, then descends through named children only, returning
     * the first match or null.
     */
    private fun recursiveFindByName(element: Element, name: String): NamedElement? {
        val namedElements = element.ownedElements.filterIsInstance<NamedElement>()
        return namedElements.find { it.name == name } ?: namedElements.firstNotNullOfOrNull { recursiveFindByName(it, name) }
    }
}
