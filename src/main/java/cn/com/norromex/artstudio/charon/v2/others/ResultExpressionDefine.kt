/*
 * Registers result expression memberships as an edge type, with Namespace for both remaining type
 * arguments. This object supplies only the schema id and EClass; everything else is inherited from
 * AbstractV2EdgeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.ResultExpressionMembership
import org.eclipse.syson.sysml.SysmlPackage

object ResultExpressionDefine : AbstractV2EdgeDefine<ResultExpressionMembership, Namespace, Namespace>() {
    override fun schemaId(): String {
        return "Kernel-Functions-ResultExpressionMembership"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.resultExpressionMembership
}
