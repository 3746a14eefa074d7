/*
 * Binds the SysML membership import EClass to a constant Root Namespaces schema id as an edge
 * definition; both end type parameters are Namespace.
 */
package cn.com.norromex.artstudio.charon.v2.others.root_namespaces

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.MembershipImport
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

object MembershipImportDefine : AbstractV2EdgeDefine<MembershipImport, Namespace, Namespace>() {
    override fun schemaId(): String = "Root-Namespaces-MembershipImport"

    /**
     * Read from the package singleton on each access.
     */
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.membershipImport
}
