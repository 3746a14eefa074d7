/*
 * Describes operator expressions only by schema id and EClass; all other behaviour, creation
 * included, comes from AbstractExpressionDefine.
 */
package cn.com.norromex.artstudio.charon.v2.others

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.OperatorExpression
import org.eclipse.syson.sysml.SysmlPackage

object OperatorExpressionDefine : AbstractExpressionDefine<OperatorExpression>() {
    override fun schemaId(): String {
        return "Kernel-Expressions-OperatorExpression"
    }

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.operatorExpression
}
