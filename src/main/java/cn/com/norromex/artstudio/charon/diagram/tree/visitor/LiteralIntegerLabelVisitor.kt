/*
 * Labels LiteralInteger elements in the tree with the literal's string value as their text, rather
 * than a name.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.LiteralInteger
import org.eclipse.uml2.uml.UMLPackage

class LiteralIntegerLabelVisitor : NamedElementLabelVisitor() {
    override fun getLabel(e: EObject): String? {
        // Any EObject that is not a LiteralInteger makes this cast throw ClassCastException.
        e as LiteralInteger

        // The literal's own value is the text; for example, 5 gives "5".
        return e.stringValue()
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.LITERAL_INTEGER
    }
}
