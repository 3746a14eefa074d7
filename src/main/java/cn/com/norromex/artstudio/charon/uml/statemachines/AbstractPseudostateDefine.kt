/*
 * Specializes vertex creation for pseudostates. Subclasses supply only a kind, which feeds both
 * string identifiers and is written onto each created element, while placement in a Region is
 * inherited.
 */
package cn.com.norromex.artstudio.charon.uml.statemachines

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Pseudostate
import org.eclipse.uml2.uml.PseudostateKind
import org.eclipse.uml2.uml.UMLPackage

abstract class AbstractPseudostateDefine : AbstractVertexDefine<Pseudostate>() {


    abstract val kind : PseudostateKind

    /**
     * For example, kind INITIAL gives "Pseudostate_initial".
     */
    override val identify: String get() {
        return eClass.name + "_" + kind.literal
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.PSEUDOSTATE
    }

    override val semanticTypeId: String get() {
        return eClass.ePackage.name + "_" + eClass.name + "_" +kind.name
    }

    override fun createAfter(owner: EObject, element: Pseudostate) {
        element.kind = kind
    }
}
