package cn.com.norromex.artstudio.charon.v2.others.literal

import cn.com.norromex.artstudio.charon.v2.others.AbstractExpressionDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.LiteralRational
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Only the schema id and the literal rational EClass are set here. Creation is inherited.
 */
object LiteralRationalDefine : AbstractExpressionDefine<LiteralRational>() {
    override fun schemaId(): String {
        return "Kernel-Expressions-LiteralRational"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.literalRational
    }
}
