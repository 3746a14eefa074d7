/*
 * Node definition for StateDefinition, bound to the Systems-States-StateDefinition schema and
 * naming new elements stateDef; it overrides no creation step, so that is left to
 * AbstractV2NodeDefine.
 */
package cn.com.norromex.artstudio.charon.v2.states

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.SysmlPackage

object StateDefinitionDefine: AbstractV2NodeDefine<StateDefinition>() {
    override fun schemaId(): String {
        return "Systems-States-StateDefinition"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.stateDefinition

    }

    override fun getDefaultName(element: StateDefinition): String {
        return "stateDef"
    }
}
