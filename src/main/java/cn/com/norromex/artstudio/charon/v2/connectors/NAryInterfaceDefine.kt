/*
 * Registers interface usages drawn as diagram nodes, using the InterfaceUsage schema and EClass.
 */
package cn.com.norromex.artstudio.charon.v2.connectors

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.InterfaceUsage
import org.eclipse.syson.sysml.SysmlPackage

object NAryInterfaceDefine : AbstractV2NodeDefine<InterfaceUsage>() {

    override fun schemaId(): String = "Systems-Interfaces-InterfaceUsage"

    /**
     * Shares the _nary suffix with NAryConnectionDefine; the differing schema id keeps the two
     * type ids distinct.
     */
    override val semanticTypeId: String
        get() = "${SYSML2}_${schemaId()}_nary"

    override val identify: String
        get() = "nary_interface"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.interfaceUsage

}
