/*
 * Registers parameter memberships as an edge type, with Namespace for both remaining type
 * arguments. Only the schema id and EClass are given here, so all creation logic is inherited from
 * AbstractV2EdgeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.SysmlPackage

object ParameterMembershipDefine : AbstractV2EdgeDefine<ParameterMembership, Namespace, Namespace>() {
    override fun schemaId(): String {
        return "Kernel-Behaviors-ParameterMembership"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.parameterMembership
}
