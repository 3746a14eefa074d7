/*
 * Registers another node kind for connection usages, with the same schema and EClass as
 * NAryConnectionDefine.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.SysmlPackage

object NAryDerivationDefine : AbstractV2NodeDefine<ConnectionUsage>() {

    override fun schemaId(): String = "Systems-Connections-ConnectionUsage"

    override val identify: String
        get() = "nary_derivation"

    /**
     * Only the naryDerivation suffix and the identify value set this kind apart from
     * NAryConnectionDefine.
     */
    override val semanticTypeId: String
        get() = "${SYSML2}_${schemaId()}_naryDerivation"
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.connectionUsage
}
