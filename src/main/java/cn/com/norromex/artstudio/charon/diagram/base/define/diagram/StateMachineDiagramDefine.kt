/*
 * Defines the state machine diagram type; StateMachine, Class and Package elements, or their
 * subtypes, may own it, and the protocol variant inherits this.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import org.eclipse.emf.ecore.EClass
import org.eclipse.uml2.uml.UMLPackage.Literals

open class StateMachineDiagramDefine : AbstractDiagramDefine() {
    override val diagramTypeId: String get() = "statemachine-diagram"
    override val label: String get() = "StateMachine Diagram"
    override val owners: Set<EClass> get() = setOf(Literals.STATE_MACHINE, Literals.CLASS, Literals.PACKAGE)
}
