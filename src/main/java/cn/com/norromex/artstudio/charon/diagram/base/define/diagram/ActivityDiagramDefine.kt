/*
 * Defines the activity diagram type, which Activity, Class or Package elements, or their subtypes,
 * may own through the inherited owner check.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import org.eclipse.emf.ecore.EClass
import org.eclipse.uml2.uml.UMLPackage.Literals

open class ActivityDiagramDefine : AbstractDiagramDefine() {
    override val diagramTypeId: String get() = "activity-diagram"
    override val label: String get() = "Activity Diagram"
    override val owners: Set<EClass> get() = setOf(Literals.ACTIVITY, Literals.CLASS, Literals.PACKAGE)
}
