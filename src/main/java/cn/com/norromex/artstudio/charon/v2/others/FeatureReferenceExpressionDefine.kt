/*
 * Gives FeatureReferenceExpression its schema id and SysML EClass; no other members are
 * overridden.
 */
package cn.com.norromex.artstudio.charon.v2.others

import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.SysmlPackage

/**
 * Expression node define; creation comes from AbstractExpressionDefine.
 */
object FeatureReferenceExpressionDefine :
    AbstractExpressionDefine<FeatureReferenceExpression>() {

    /**
     * The schema id is a fixed string under the Kernel-Expressions group.
     */
    override fun schemaId(): String = "Kernel-Expressions-FeatureReferenceExpression"

    /**
     * This getter reads the SysML package singleton on each access.
     */
    override val eClass: EClass get() = SysmlPackage.eINSTANCE.featureReferenceExpression
}
