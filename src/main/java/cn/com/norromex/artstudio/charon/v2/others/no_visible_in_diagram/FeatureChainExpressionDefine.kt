/*
 * Binds the SysML FeatureChainExpression metaclass to schema id
 * Kernel-Expressions-FeatureChainExpression, deriving from AbstractExpressionDefine rather than
 * the plain node base, so it gets whatever that base adds.
 */
package cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram

import cn.com.norromex.artstudio.charon.v2.others.AbstractExpressionDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.SysmlPackage

object FeatureChainExpressionDefine : AbstractExpressionDefine<FeatureChainExpression>() {
    override fun schemaId(): String = "Kernel-Expressions-FeatureChainExpression"

    override val eClass: EClass get() = SysmlPackage.eINSTANCE.featureChainExpression
}
