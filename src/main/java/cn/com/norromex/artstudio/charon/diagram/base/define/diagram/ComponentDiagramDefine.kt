/*
 * Defines the component diagram type, which only a Package or a subtype of Package may own.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import org.eclipse.emf.ecore.EClass
import org.eclipse.uml2.uml.UMLPackage.Literals

class ComponentDiagramDefine : AbstractDiagramDefine() {
    override val diagramTypeId: String get() = "component-diagram"
    override val label: String get() = "Component Diagram"
    override val owners: Set<EClass> get() = setOf(Literals.PACKAGE)
}
