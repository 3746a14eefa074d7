/*
 * Defines the timing diagram type, reusing the sequence diagram's BehavioredClassifier and Package
 * owners.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

class TimingDiagramDefine : SequenceDiagramDefine() {
    override val diagramTypeId: String get() = "timing-diagram"
    override val label: String get() = "Timing Diagram"

}
