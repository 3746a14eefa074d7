/*
 * Defines the OUT variant of the SysML ItemUsage node by overriding the ids, schema id, metaclass,
 * default name and creation hook of AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.actions

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.SysmlPackage

object OutItemUsageDefine : AbstractV2NodeDefine<ItemUsage>() {
    /**
     * Gives SYSML2 + "_Systems-Items-ItemUsage_out"; InOutItemUsageDefine differs from it only in
     * this suffix.
     */
    override val semanticTypeId: String get() = SYSML2 + "_" + schemaId() + "_out"
    override val identify: String get() = "out_item_usage"
    override fun schemaId(): String = "Systems-Items-ItemUsage"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.itemUsage
    override fun getDefaultName(element: ItemUsage): String {
        return "item"
    }

    /**
     * Replaces the element's direction with OUT, without reading owner.
     */
    override fun createAfter(owner: EObject, element: ItemUsage) {
        element.direction = FeatureDirectionKind.OUT
    }
}
