/*
 * Describes how allocation definitions appear as diagram nodes: the schema id links this node kind
 * to the SysML AllocationDefinition EClass, and new elements start from the base name
 * "allocationDef".
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.AllocationDefinition
import org.eclipse.syson.sysml.SysmlPackage

object AllocationDefinitionDefine : AbstractV2NodeDefine<AllocationDefinition>() {
    override fun schemaId(): String = "Systems-Allocations-AllocationDefinition"
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.allocationDefinition

    override fun getDefaultName(element: AllocationDefinition): String {
        return "allocationDef"
    }
}
