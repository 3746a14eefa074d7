/*
 * Resolves features by handing them to an expression evaluator, a new DefaultExpressionEvaluator
 * by default, and builds a constraint's parameter map by resolving each named parameter in turn.
 */
package cn.com.norromex.artstudio.nyx.constraint.resolver

import cn.com.norromex.artstudio.nyx.constraint.evaluator.DefaultExpressionEvaluator
import cn.com.norromex.artstudio.nyx.constraint.evaluator.ExpressionEvaluator
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Feature

/**
 * 默认约束值解析器
 */
class DefaultConstraintValueResolver(
    private val expressionEvaluator: ExpressionEvaluator = DefaultExpressionEvaluator()
) : ConstraintValueResolver {

    override fun resolveValue(feature: Feature): Any? {
        return expressionEvaluator.evaluateFeature(feature)
    }

    override fun resolveParameterValues(constraintUsage: ConstraintUsage): Map<String, Any?> {
        val values = mutableMapOf<String, Any?>()
        // Unnamed parameters are skipped, a duplicate name overwrites the earlier value, and a
        // null parameter list gives an empty map.
        constraintUsage.parameter?.forEach { param ->
            param.name?.let { name ->
                values[name] = resolveValue(param)
            }
        }
        return values
    }
}
