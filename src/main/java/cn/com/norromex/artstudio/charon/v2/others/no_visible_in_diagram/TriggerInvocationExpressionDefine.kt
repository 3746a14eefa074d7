/*
 * Binds the SysML trigger invocation expression EClass to a constant schema id from the Systems
 * Actions group, as a node definition.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.TriggerInvocationExpression

object TriggerInvocationExpressionDefine : AbstractV2NodeDefine<TriggerInvocationExpression>() {
    override fun schemaId(): String = "Systems-Actions-TriggerInvocationExpression"
    /**
     * Read from the package singleton on each access, not stored.
     */
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.triggerInvocationExpression
}
