/*
 * Registers return parameter memberships as an edge type, with Namespace for both remaining type
 * arguments. Only the schema id and EClass are set here, and the edge behaviour comes from
 * AbstractV2EdgeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.ReturnParameterMembership
import org.eclipse.syson.sysml.SysmlPackage

object ReturnParameterMembershipDefine :
    AbstractV2EdgeDefine<ReturnParameterMembership, Namespace, Namespace>() {
    override fun schemaId(): String {
        return "Kernel-Functions-ReturnParameterMembership"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.returnParameterMembership
}
