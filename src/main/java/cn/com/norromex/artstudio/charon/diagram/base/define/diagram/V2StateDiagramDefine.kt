/*
 * Registers the "v2-state-transition-view" type, labelled State Transition View, with DATA_ITEM as
 * its listed owner class.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import cn.com.norromex.artstudio.charon.data.DataPackage
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject

/**
 * Diagram define for v2-state-transition-view view.
 */
class V2StateDiagramDefine : AbstractDiagramDefine() {
    override val diagramTypeId: String get() = "v2-state-transition-view"
    override val label: String get() = "State Transition View"
    override val owners: Set<EClass> get() = setOf(DataPackage.Literals.DATA_ITEM)
    /**
     * Both owner checks return true for every input, so any EClass or EObject is accepted as
     * owner, whatever the owners set lists.
     */
    override fun canOwner(semanticEClass: EClass) = true

    override fun computeCanOwner(eObject: EObject): Boolean = true
}
