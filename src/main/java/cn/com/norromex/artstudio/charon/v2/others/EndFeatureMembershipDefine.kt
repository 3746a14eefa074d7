/*
 * Singleton edge define for SysML EndFeatureMembership, typed with Namespace for both remaining
 * type arguments, and supplying only its schema id and its EClass.
 */
package cn.com.norromex.artstudio.charon.v2.others

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

object EndFeatureMembershipDefine :
    AbstractV2EdgeDefine<EndFeatureMembership, Namespace, Namespace>() {

    override fun schemaId(): String = "Core-Features-EndFeatureMembership"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.endFeatureMembership
}
