/*
 * Binds the attribute usage schema id to the SysML AttributeUsage class through the feature define
 * base, with attribute as the default name.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.v2.others.AbstractFeatureDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.SysmlPackage

object AttributeUsageDefine : AbstractFeatureDefine<AttributeUsage>() {
    override fun schemaId(): String = "Systems-Attributes-AttributeUsage"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.attributeUsage
    /**
     * Returns the same string whatever element is passed in.
     */
    override fun getDefaultName(element: AttributeUsage): String = "attribute"
}
