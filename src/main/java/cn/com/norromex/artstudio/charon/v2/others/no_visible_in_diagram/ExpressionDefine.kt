/*
 * Maps the schema id Kernel-Functions-Expression to the SysML Expression metaclass; as a plain
 * AbstractV2NodeDefine it overrides nothing beyond the id and the EClass.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.SysmlPackage

object ExpressionDefine : AbstractV2NodeDefine<Expression>() {
    override fun schemaId(): String = "Kernel-Functions-Expression"

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.expression
    }
}
