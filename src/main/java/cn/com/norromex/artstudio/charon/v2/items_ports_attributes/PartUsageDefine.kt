/*
 * Binds the part usage schema id to the SysML PartUsage class through the feature define base.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.v2.others.AbstractFeatureDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.PartUsage
import org.eclipse.syson.sysml.SysmlPackage

object PartUsageDefine : AbstractFeatureDefine<PartUsage>() {
    override fun schemaId() = "Systems-Parts-PartUsage"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.partUsage

    /**
     * The default name is the constant part for every element.
     */
    override fun getDefaultName(element: PartUsage): String = "part"
}
