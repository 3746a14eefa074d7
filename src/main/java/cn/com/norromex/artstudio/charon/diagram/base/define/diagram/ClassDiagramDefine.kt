/*
 * Defines the class diagram type; only Class or Package elements, or their subtypes, pass the
 * inherited owner check for it.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import org.eclipse.emf.ecore.EClass
import org.eclipse.uml2.uml.UMLPackage.Literals

class ClassDiagramDefine : AbstractDiagramDefine() {
    override val diagramTypeId: String get() = "class-diagram"
    override val label: String get() = "Class Diagram"
    override val owners: Set<EClass> get() = setOf(Literals.CLASS, Literals.PACKAGE)
}
