package cn.com.norromex.artstudio.nyx.constraint.evaluator

import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature

/**
 * Expression evaluator for SysML v2 models.
 * Evaluates SysML [Feature] values and expressions.
 */
interface ExpressionEvaluator {

    /**
     * evaluateFeatureDetailed pairs the value with EvaluationStep records describing how it was
     * reached.
     */
    fun evaluateFeature(feature: Feature): Any?

    fun evaluateFeatureDetailed(feature: Feature): Pair<Any?, List<EvaluationStep>>

    fun evaluateExpression(expression: Expression): Any?

    fun clearCache()
}
