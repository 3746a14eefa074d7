/*
 * Defines the sequence diagram type, owned by any BehavioredClassifier or Package or their
 * subtypes; the communication and timing diagrams inherit this owner set.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import org.eclipse.emf.ecore.EClass
import org.eclipse.uml2.uml.UMLPackage.Literals

open class SequenceDiagramDefine : AbstractDiagramDefine() {
    override val diagramTypeId: String get() = "sequence-diagram"
    override val label: String get() = "Sequence Diagram"
    override val owners: Set<EClass> get() = setOf(Literals.BEHAVIORED_CLASSIFIER, Literals.PACKAGE)
}
