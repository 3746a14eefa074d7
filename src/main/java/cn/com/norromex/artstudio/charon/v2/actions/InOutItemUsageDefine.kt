/*
 * Defines the INOUT variant of the SysML ItemUsage node by supplying the ids, schema id,
 * metaclass, default name and creation hook that AbstractV2NodeDefine asks for.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.SysmlPackage

object InOutItemUsageDefine : AbstractV2NodeDefine<ItemUsage>() {
    /**
     * Yields SYSML2 + "_Systems-Items-ItemUsage_inout"; OutItemUsageDefine uses the same schemaId,
     * so the trailing suffix alone separates them.
     */
    override val semanticTypeId: String get() = SYSML2 + "_" + schemaId() + "_inout"
    override val identify: String get() = "inout_item_usage"
    override fun schemaId(): String = "Systems-Items-ItemUsage"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.itemUsage
    override fun getDefaultName(element: ItemUsage): String {
        return "item"
    }

    /**
     * Overwrites whatever direction the element had with INOUT; owner goes unused.
     */
    override fun createAfter(owner: EObject, element: ItemUsage) {
        element.direction = FeatureDirectionKind.INOUT
    }
}
