/*
 * Defines a State vertex whose semantic type id is the inherited id plus "_Submachine", while it
 * keeps the STATE eClass.
 */
package cn.com.norromex.artstudio.charon.uml.statemachines

import org.eclipse.emf.ecore.EClass
import org.eclipse.uml2.uml.State
import org.eclipse.uml2.uml.UMLPackage

object StateSubmachineDefine : AbstractVertexDefine<State>() {
    override val eClass: EClass
        get() = UMLPackage.Literals.STATE
    override val semanticTypeId: String
        get() = super.semanticTypeId + "_Submachine"
}
