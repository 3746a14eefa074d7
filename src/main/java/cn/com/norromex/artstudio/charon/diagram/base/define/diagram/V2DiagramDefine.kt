/*
 * Registers the "v2-diagram" type, labelled General View, with DATA_ITEM as its listed owner
 * class.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import cn.com.norromex.artstudio.charon.data.DataPackage
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject

/**
 * Diagram define for v2-diagram view.
 */
class V2DiagramDefine : AbstractDiagramDefine() {
    override val diagramTypeId: String get() = "v2-diagram"
    override val label: String get() = "General View"
    override val owners: Set<EClass> get() = setOf(DataPackage.Literals.DATA_ITEM)
    /**
     * Both owner checks return true for every input, so any EClass or EObject is accepted as
     * owner.
     */
    override fun canOwner(semanticEClass: EClass) = true

    override fun computeCanOwner(eObject: EObject): Boolean = true
}
