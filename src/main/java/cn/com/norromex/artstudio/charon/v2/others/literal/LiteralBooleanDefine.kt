/*
 * Ties boolean literal expressions to their SysML metaclass and schema identifier; creation and
 * other behavior come unchanged from the shared expression definition it extends.
 */
package cn.com.norromex.artstudio.charon.v2.others.literal

import cn.com.norromex.artstudio.charon.v2.others.AbstractExpressionDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.LiteralBoolean
import org.eclipse.syson.sysml.SysmlPackage

object LiteralBooleanDefine : AbstractExpressionDefine<LiteralBoolean>() {
    override fun schemaId(): String {
        return "Kernel-Expressions-LiteralBoolean"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.literalBoolean
    }
}
