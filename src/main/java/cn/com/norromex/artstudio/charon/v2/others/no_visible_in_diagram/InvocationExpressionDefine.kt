/*
 * Registers the SysML InvocationExpression metaclass under schema id
 * Kernel-Expressions-InvocationExpression on the plain AbstractV2NodeDefine base, unlike
 * FeatureChainExpressionDefine, which uses AbstractExpressionDefine.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.InvocationExpression
import org.eclipse.syson.sysml.SysmlPackage

object InvocationExpressionDefine : AbstractV2NodeDefine<InvocationExpression>() {
    override fun schemaId(): String = "Kernel-Expressions-InvocationExpression"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.invocationExpression
    }
}
