/*
 * Labels a property with the property label provider rather than the plain named-element text; its
 * children come from the inherited visitor.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.uml.notation.label.uml.PropertyLabelProvider
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.UMLPackage

class PropertyLabelVisitor : NamedElementLabelVisitor() {
    override val eClass: EClass get() {
        return UMLPackage.Literals.PROPERTY
    }

    override fun getLabel(e: EObject): String? {
        // Any input that is not a Property throws ClassCastException at this cast.
        return PropertyLabelProvider( e as Property).provideLabel()
    }
}
