/*
 * Builds a change that puts the entered text, as a plain string, into a UML typed element's type
 * feature and marks it as set.
 */
package cn.com.norromex.artstudio.charon.uml.notation.parse.uml.type

import org.eclipse.emf.ecore.change.ChangeFactory
import org.eclipse.emf.ecore.change.FeatureChange
import org.eclipse.uml2.uml.UMLPackage

@Deprecated("功能与预期不符")
class TypeLabelParser : TypeLabelParse {

    override fun parseType(text: String): FeatureChange {
        return ChangeFactory.eINSTANCE.createFeatureChange(
            UMLPackage.Literals.TYPED_ELEMENT__TYPE,
            text,
            true
        )
    }
}
