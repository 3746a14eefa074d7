/*
 * Base visitor for named elements, whose label text comes from the named-element label provider;
 * every other visitor here except the slot one extends it.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.NamedElementLabelProvider
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.UMLPackage

open class NamedElementLabelVisitor : ElementLabelVisitor() {
    override val eClass: EClass get() {
        return UMLPackage.Literals.NAMED_ELEMENT
    }

    /**
     * Any object that is not a NamedElement throws ClassCastException at this cast.
     */
    override fun getLabel(e: EObject): String? {
        return NamedElementLabelProvider(e as NamedElement).provideLabel()
    }

    override fun visitSelf(e: EObject): GLabel? {
        return super.visitSelf(e)
    }
}
