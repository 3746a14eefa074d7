/*
 * Node definition for StateUsage, bound to the Systems-States-StateUsage schema and naming new
 * elements state; it overrides no creation step, so that is left to AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.states

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.SysmlPackage

object StateUsageDefine : AbstractV2NodeDefine<StateUsage>() {
    override fun schemaId(): String {
        return "Systems-States-StateUsage"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.stateUsage
    }

    override fun getDefaultName(element: StateUsage): String {
        return "state"
    }
}
