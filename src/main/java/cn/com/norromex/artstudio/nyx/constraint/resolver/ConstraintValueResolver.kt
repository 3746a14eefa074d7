/*
 * Contract for turning model features into runtime values, one at a time or as a name-keyed map of
 * a constraint's parameters.
 */
package cn.com.norromex.artstudio.nyx.constraint.resolver

import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Feature

/**
 * 约束值解析器
 * 解析约束表达式中的模型元素值
 */
interface ConstraintValueResolver {
    fun resolveValue(feature: Feature): Any?
    fun resolveParameterValues(constraintUsage: ConstraintUsage): Map<String, Any?>
}
