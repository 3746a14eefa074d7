/*
 * Binds the SysML Membership EClass to a constant schema id as an edge definition; both end type
 * parameters are Namespace.
 */
package cn.com.norromex.artstudio.charon.v2.others.root_namespaces

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Both end type arguments are Namespace, so the definition is typed for namespaces at either end.
 */
object MembershipDefine : AbstractV2EdgeDefine<Membership, Namespace, Namespace>() {

    override fun schemaId(): String = "Root-Namespaces-Membership"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.membership
    }
}
