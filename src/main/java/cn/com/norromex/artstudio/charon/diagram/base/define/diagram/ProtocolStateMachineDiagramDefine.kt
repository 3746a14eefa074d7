/*
 * Defines the protocol state machine diagram type, inheriting the state machine diagram's
 * StateMachine, Class and Package owners.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

class ProtocolStateMachineDiagramDefine : StateMachineDiagramDefine() {
    override val diagramTypeId: String get() = "protocol-statemachine-diagram"
    override val label: String get() = "Protocol StateMachine Diagram"
}
