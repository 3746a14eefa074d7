/*
 * Node definition for ExhibitStateUsage, bound to the Systems-States-ExhibitStateUsage schema and
 * naming new elements exhibitState; it overrides no creation step, so that is left to
 * AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.states

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.ExhibitStateUsage
import org.eclipse.syson.sysml.SysmlPackage

object ExhibitStateUsageDefine: AbstractV2NodeDefine<ExhibitStateUsage>() {
    override fun schemaId(): String {
        return "Systems-States-ExhibitStateUsage"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.exhibitStateUsage
    }

    override fun getDefaultName(element: ExhibitStateUsage): String {
        return "exhibitState"
    }
}
