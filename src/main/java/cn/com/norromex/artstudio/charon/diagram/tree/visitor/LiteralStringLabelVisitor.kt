/*
 * Supplies a UML LiteralString's label text as the literal's own stringValue(), so a literal
 * holding abc is labelled abc.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.LiteralString
import org.eclipse.uml2.uml.UMLPackage

class LiteralStringLabelVisitor : NamedElementLabelVisitor() {
    override fun getLabel(e: EObject): String? {
        e as LiteralString

        return e.stringValue()
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.LITERAL_STRING
    }
}
