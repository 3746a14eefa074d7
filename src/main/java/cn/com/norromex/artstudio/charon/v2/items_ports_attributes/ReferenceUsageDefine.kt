/*
 * Registers the schema node for SysML reference usages, supplying the reference usage EClass and
 * ref as the default name; the remaining node handling comes from AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.SysmlPackage

object ReferenceUsageDefine : AbstractV2NodeDefine<ReferenceUsage>() {
    override fun schemaId(): String = "Systems-DefinitionAndUsage-ReferenceUsage"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.referenceUsage
    }

    override fun getDefaultName(element: ReferenceUsage): String {
        return "ref"
    }
}
