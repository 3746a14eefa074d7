/*
 * Describes allocation usages as diagram edges whose two ends are namespaces, binding the schema
 * id to the AllocationUsage EClass. The naming hook is overridden so a created usage gets a fixed
 * declared name rather than a generated one.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.AllocationUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

object AllocationUsageDefine : AbstractV2EdgeDefine<AllocationUsage, Namespace, Namespace>() {
    override fun schemaId(): String = "Systems-Allocations-AllocationUsage"
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.allocationUsage

    override fun generateDefaultName(owner: Namespace, element: AllocationUsage) {
        element.declaredName = ""
    }
}
