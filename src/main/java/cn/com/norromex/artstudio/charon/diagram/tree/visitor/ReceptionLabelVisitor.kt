/*
 * Labels a reception through the behavioral-feature label provider, which applies because a
 * reception is a behavioral feature, in place of the plain named-element text.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.uml.notation.label.uml.BehavioralFeatureLabelProvider
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Reception
import org.eclipse.uml2.uml.UMLPackage

class ReceptionLabelVisitor : NamedElementLabelVisitor() {
    override val eClass: EClass get() {
        return UMLPackage.Literals.RECEPTION;
    }

    override fun getLabel(e: EObject): String? {
        return BehavioralFeatureLabelProvider(e as Reception).provideLabel()
    }
}
