/*
 * Describes connection definitions as diagram nodes: the schema id maps to the
 * ConnectionDefinition EClass, and "connectionDef" is the base default name. DerivationDefDefine
 * uses this same schema id and EClass.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ConnectionDefinition
import org.eclipse.syson.sysml.SysmlPackage

object ConnectionDefinitionDefine : AbstractV2NodeDefine<ConnectionDefinition>() {
    override fun schemaId(): String = "Systems-Connections-ConnectionDefinition"
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.connectionDefinition

    override fun getDefaultName(element: ConnectionDefinition): String {
        return "connectionDef"
    }
}
