/*
 * Defines State creation by reusing the Region-only vertex creation and reporting the State
 * metaclass.
 */
package cn.com.norromex.artstudio.charon.uml.statemachines

import org.eclipse.emf.ecore.EClass
import org.eclipse.uml2.uml.State
import org.eclipse.uml2.uml.UMLPackage

object StateDefine : AbstractVertexDefine<State>() {
    override val eClass: EClass get() {
        return UMLPackage.Literals.STATE
    }
}
