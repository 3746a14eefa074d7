/*
 * Describes an input variant of ItemUsage for AbstractV2NodeDefine. It reuses the item usage
 * schema id but has its own identify value and a semanticTypeId ending in "_in". createAfter sets
 * the direction of each element it receives to IN.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.SysmlPackage

object InItemUsageDefine : AbstractV2NodeDefine<ItemUsage>() {
    override fun schemaId(): String {
        return "Systems-Items-ItemUsage"
    }

    override val semanticTypeId: String get() {
        // Gives SYSML2 + "_Systems-Items-ItemUsage_in"; the suffix sets this id apart from one
        // built from the schema id alone.
        return SYSML2 + "_" + schemaId() + "_in"
    }

    override val identify: String
        get() = "in_item_usage"

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.itemUsage

    override fun getDefaultName(element: ItemUsage): String {
        return "item"
    }

    override fun createAfter(owner: EObject, element: ItemUsage) {
        element.direction = FeatureDirectionKind.IN
    }
}
