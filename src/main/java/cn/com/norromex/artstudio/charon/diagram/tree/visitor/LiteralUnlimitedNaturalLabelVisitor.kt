/*
 * Supplies a UML LiteralUnlimitedNatural's label text from stringValue(), which in UML2 renders
 * the unlimited value as "*". A value of 3 is labelled "3", and unlimited is labelled "*".
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.LiteralUnlimitedNatural
import org.eclipse.uml2.uml.UMLPackage

class LiteralUnlimitedNaturalLabelVisitor : NamedElementLabelVisitor() {
    override fun getLabel(e: EObject): String? {
        e as LiteralUnlimitedNatural

        return e.stringValue()
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.LITERAL_UNLIMITED_NATURAL
    }
}
