/*
 * Defines final states, which are added to a Region's subvertices and then given a generated name.
 */
package cn.com.norromex.artstudio.charon.uml.statemachines

import org.eclipse.emf.ecore.EClass
import org.eclipse.uml2.uml.FinalState
import org.eclipse.uml2.uml.UMLPackage

/**
 * Inherits Region-only creation; only the metaclass differs.
 */
object FinalStateDefine : AbstractVertexDefine<FinalState>() {

    /**
     * Replaces the Vertex metaclass that AbstractVertexDefine would otherwise report.
     */
    override val eClass: EClass get() {
        return UMLPackage.Literals.FINAL_STATE
    }
}
