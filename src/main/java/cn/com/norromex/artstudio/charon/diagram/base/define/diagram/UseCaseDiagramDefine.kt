/*
 * Defines the use case diagram type, which the inherited check lets only a Package or its subtypes
 * own.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import org.eclipse.emf.ecore.EClass
import org.eclipse.uml2.uml.UMLPackage.Literals

class UseCaseDiagramDefine : AbstractDiagramDefine() {
    override val diagramTypeId: String get() = "usecase-diagram"
    override val label: String get() = "Use Case Diagram"
    override val owners: Set<EClass> get() = setOf(Literals.PACKAGE)
}
