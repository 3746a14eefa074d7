/*
 * Defines an action flow view type whose owner checks accept any class and any object, so the
 * declared DataItem owner set plays no part in the owner checks here.
 */
package cn.com.norromex.artstudio.charon.diagram.base.define.diagram

import cn.com.norromex.artstudio.charon.data.DataPackage

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject

class V2ActionDiagramDefine : AbstractDiagramDefine() {
    override val diagramTypeId: String get() = "v2-action-flow-view"
    override val label: String get() = "Action Flow View"
    override val owners: Set<EClass> get() = setOf(DataPackage.Literals.DATA_ITEM)

    override fun canOwner(semanticEClass: EClass) = true
    override fun computeCanOwner(eObject: EObject): Boolean {
        return true
    }

}
