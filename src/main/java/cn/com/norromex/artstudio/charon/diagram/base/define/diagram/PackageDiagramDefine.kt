/*
 * Defines the package diagram type, which only a Package or a subtype may own; the deployment,
 * object and profile diagrams subclass it.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import org.eclipse.emf.ecore.EClass
import org.eclipse.uml2.uml.UMLPackage.Literals

open class PackageDiagramDefine : AbstractDiagramDefine() {
    override val diagramTypeId: String get() = "package-diagram"
    override val label: String get() = "Package Diagram"
    override val owners: Set<EClass> get() = setOf(Literals.PACKAGE)
}
