/*
 * Builds the tree label text for a UML Constraint: a literal "{} " prefix, then the name followed
 * by "=" when there is one, then the specification text.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Constraint
import org.eclipse.uml2.uml.OpaqueExpression
import org.eclipse.uml2.uml.UMLPackage

/**
 * [org.eclipse.uml2.uml.Constraint] -> [GLabel]
 */
class ConstraintLabelVisitor : NamedElementLabelVisitor() {
    override fun getLabel(e: EObject): String {
        e as Constraint
        val opaque = e.specification
        // Opaque bodies are joined by newlines, so bodies ["a>0", "b<1"] under the name c1 give
        // "{} c1=a>0\nb<1". A missing specification gives empty spec text.
        val specLabel = if (opaque is OpaqueExpression) {
            opaque.bodies?.joinToString("\n") ?: ""
        } else {
            opaque?.stringValue() ?: ""
        }

        val name = e.name
        val nameLabel = if (name != null) {
            "{} $name="
        } else {
            "{} "
        }
        return nameLabel + specLabel
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.CONSTRAINT
    }
}
