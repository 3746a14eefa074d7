/*
 * Binds the SysML membership expose EClass to a schema id as an edge definition; both end type
 * parameters are Namespace.
 */
package cn.com.norromex.artstudio.charon.v2.others.root_namespaces

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.MembershipExpose
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

object MembershipExposeDefine : AbstractV2EdgeDefine<MembershipExpose, Namespace, Namespace>() {

    /**
     * NamespaceExposeDefine returns this same id, so only the EClass tells the two definitions
     * apart.
     */
    override fun schemaId(): String = "Systems-Views-Expose"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.membershipExpose
}
