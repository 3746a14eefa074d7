/*
 * Registers connection usages drawn as diagram nodes rather than edges, using the ConnectionUsage
 * schema and EClass.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.SysmlPackage

object NAryConnectionDefine : AbstractV2NodeDefine<ConnectionUsage>() {

    override fun schemaId(): String = "Systems-Connections-ConnectionUsage"

    override val identify: String
        get() = "nary_connector"

    /**
     * The _nary suffix keeps this type id apart from others built on the same ConnectionUsage
     * schema.
     */
    override val semanticTypeId: String
        get() = "${SYSML2}_${schemaId()}_nary"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.connectionUsage

}
