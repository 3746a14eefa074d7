/*
 * Registers ActorMembership as an edge kind, with source and target both typed as Namespace, under
 * a Systems-Requirements schema id.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ActorMembership
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlPackage

object ActorMembershipDefine : AbstractV2EdgeDefine<ActorMembership, Namespace, Namespace>() {
    override fun schemaId(): String{
        return "Systems-Requirements-ActorMembership"
    }
    /**
     * The custom getter reads the SysML package's ActorMembership metaclass on every access.
     */
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.actorMembership

}
