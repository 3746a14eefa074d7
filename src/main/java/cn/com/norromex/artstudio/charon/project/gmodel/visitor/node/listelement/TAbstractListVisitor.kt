/*
 * Shared text helpers for list-entry visitors: UML visibility symbols, element names and parameter
 * lists in brackets.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement

import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.BehavioralFeature
import org.eclipse.uml2.uml.ParameterDirectionKind
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.VisibilityKind

abstract class TAbstractListVisitor : AbstractGVisitor() {
    /**
     * Each of the four VisibilityKind literals maps to its one-character UML notation symbol.
     */
    protected fun visibility(visibilityKind: VisibilityKind): String {
        return when (visibilityKind) {
            VisibilityKind.PUBLIC_LITERAL -> "+"
            VisibilityKind.PROTECTED_LITERAL -> "#"
            VisibilityKind.PACKAGE_LITERAL -> "~"
            VisibilityKind.PRIVATE_LITERAL -> "-"
        }
    }

    /**
     * Reads the name through the NamedElement name feature, so the object must be a NamedElement,
     * and the cast needs a non-null name.
     */
    protected fun name(eObject: EObject): String {
        return eObject.eGet(UMLPackage.Literals.NAMED_ELEMENT__NAME) as String
    }

    protected fun bracket(parameterOwner: BehavioralFeature): String {
        // For example, it gives "( a : Integer, b )". Untyped parameters show only their name, and
        // no parameters gives "()". The return parameter is not listed.
        val parameters = parameterOwner.ownedParameters.filter { it.direction != ParameterDirectionKind.RETURN_LITERAL }
        // An empty "()" has no inner spaces, while a non-empty list is padded as "( ... )".
        return if (parameters.isEmpty()) "()"
            else "( "+
            parameters.joinToString(", ", "", "") {
                it.name + (if (it.type != null) " : " + it.type.name else "")
            }+" )"
    }
}
