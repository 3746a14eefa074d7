/*
 * Binds the item usage schema id to the SysML ItemUsage class as a feature define.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.v2.others.AbstractFeatureDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ItemUsage
import org.eclipse.syson.sysml.SysmlPackage

object ItemUsageDefine : AbstractFeatureDefine<ItemUsage>() {
    override fun schemaId(): String = "Systems-Items-ItemUsage"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.itemUsage

    /**
     * The default name is always item, whatever element is passed in.
     */
    override fun getDefaultName(element: ItemUsage): String = "item"
}
