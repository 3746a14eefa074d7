/*
 * Binds the SysML transition feature membership EClass to a constant schema id from the Systems
 * States group, as a node definition.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.TransitionFeatureMembership

object TransitionFeatureMembershipDefine : AbstractV2NodeDefine<TransitionFeatureMembership>() {

    override fun schemaId(): String = "Systems-States-TransitionFeatureMembership"

    /**
     * The custom getter has no backing field, so each access reads the EClass from the package
     * singleton again.
     */
    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.transitionFeatureMembership
    }
}
