/*
 * Labels a state by its base label, adding the text from colon() and the submachine's name when
 * the state references a submachine.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.uml.notation.label.colon
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.State
import org.eclipse.uml2.uml.UMLPackage

class StateLabelVisitor : NamedElementLabelVisitor() {
    override val eClass: EClass get() {
       return UMLPackage.Literals.STATE
    }

    override fun getLabel(e: EObject): String? {
        // If there is no submachine, this falls through to the plain base label.
        return  (e as State).submachine
            ?.run {
                super.getLabel(e) + " ${colon()} ${this.name}"
            }
            ?: return super.getLabel(e)
    }
}
