/*
 * Defines the interaction overview diagram type; it restates the activity diagram's Activity,
 * Class and Package owner set, so the owner checks match.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import org.eclipse.emf.ecore.EClass
import org.eclipse.uml2.uml.UMLPackage.Literals

class InteractionOverviewDiagramDefine : ActivityDiagramDefine() {
    override val diagramTypeId: String get() = "interaction-overview-diagram"
    override val label: String get() = "Interaction Overview Diagram"
    override val owners: Set<EClass> get() = setOf(Literals.ACTIVITY, Literals.CLASS, Literals.PACKAGE)
}
