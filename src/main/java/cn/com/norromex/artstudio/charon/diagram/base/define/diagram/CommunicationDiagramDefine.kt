/*
 * Defines the communication diagram type, reusing the sequence diagram's owner set of behaviored
 * classifiers and packages.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

class CommunicationDiagramDefine : SequenceDiagramDefine() {
    override val diagramTypeId: String get() = "communication-diagram"
    override val label: String get() = "Communication Diagram"
}
