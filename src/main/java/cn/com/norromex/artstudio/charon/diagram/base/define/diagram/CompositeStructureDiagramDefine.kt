/*
 * Defines the composite structure diagram type; the inherited owner check accepts only Class or a
 * subtype of Class as its owner.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import org.eclipse.emf.ecore.EClass
import org.eclipse.uml2.uml.UMLPackage.Literals

class CompositeStructureDiagramDefine : AbstractDiagramDefine() {
    override val diagramTypeId: String get() = "composite-structure-diagram"
    override val label: String get() = "Composite Structure Diagram"
    override val owners: Set<EClass> get() = setOf(Literals.CLASS)
}
