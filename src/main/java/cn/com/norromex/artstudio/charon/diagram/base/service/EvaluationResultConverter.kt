/*
 * Builds ASEvaluationResult rows for constraints, attributes, plain nodes, errors and satisfaction
 * checks, and walks SysML expressions to find the features they reference. Attribute values pass
 * through normalizeValue, so whole-number floating values become longs. The two collect functions
 * share one recursive walker, and their results feed isEditableAttribute, which marks an attribute
 * editable when its id or declared name appears among the referenced features.
 */
package cn.com.norromex.artstudio.charon.diagram.base.service

import cn.com.norromex.artstudio.charon.diagram.base.action.ASEvaluationResult
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.InvocationExpression
import org.eclipse.syson.sysml.LiteralExpression
import org.eclipse.syson.sysml.OperatorExpression

/**
 * 将 SysML 求值结果转换为 [ASEvaluationResult]，并提供收集表达式中所引用 Feature 的工具方法
 * （collectReferencedFeatureIds / collectReferencedFeatureNames）。
 */
object EvaluationResultConverter {

    /**
     * The pass flag serves as both the row's value and its validity, and the row is never
     * editable.
     */
    fun constraintToItem(elementId: String, name: String, passed: Boolean, message: String? = null): ASEvaluationResult =
        ASEvaluationResult(
            elementId = elementId, key = name, value = passed,
            isEditable = false, isValid = passed,
            message = message,
        )

    /** 属性行（属性值 / OP 求值结果） */
    fun attributeToItem(elementId: String, name: String, value: Any?, isEditable: Boolean): ASEvaluationResult =
        ASEvaluationResult(
            elementId = elementId, key = name, value = normalizeValue(value),
            isEditable = isEditable, isValid = true,
        )

    /** 纯结构节点 */
    fun nodeToItem(elementId: String, name: String): ASEvaluationResult =
        ASEvaluationResult(elementId = elementId, key = name, value = null, isEditable = false, isValid = true)

    /** 错误行：message 作为 value，checked=false */
    fun errorToItem(elementId: String, name: String, message: String?): ASEvaluationResult =
        ASEvaluationResult(
            elementId = elementId, key = name,
            value = message, isEditable = false, isValid = false,
        )

    /** 满足性校验失败行（value=false，checked=false，info=诊断信息） */
    fun satisfyFailToNodeItem(elementId: String, name: String, message: String): ASEvaluationResult =
        ASEvaluationResult(
            elementId, name,
            false, false, false, false, message,
        )

    /** 满足性校验结果行： passed=true→checked=true,value=true；否则 checked=false，
     *  且 message 归为 info. */
    fun satisfyStateToNodeItem(elementId: String, name: String, passed: Boolean, message: String?): ASEvaluationResult =
        ASEvaluationResult(
            elementId, name,
            if (passed) true else false,
            false,
            passed,
            if (passed) null else false,
            if (passed) null else message,
        )

    /**
     * Examples: 3.0 becomes 3L, 2.5 stays 2.5, 1.5f becomes the Double 1.5, a BigDecimal becomes a
     * Double, and any non-numeric, non-string object becomes its toString text. NaN and infinities
     * stay floating because their Long round trip differs, and so does 1e20, whose toLong
     * saturates.
     */
    fun normalizeValue(value: Any?): Any? = when (value) {
        null -> null
        is Boolean -> value
        is Double -> if (value == value.toLong().toDouble()) value.toLong() else value
        is Float -> if (value == value.toLong().toFloat()) value.toLong() else value.toDouble()
        is Int, is Long, is Short, is Byte -> value
        is Number -> value.toDouble()
        is String -> value
        else -> value.toString()
    }

    /**
     * 从 expressions 集合里递归抽出所有引用的 Feature ID 集。
     *
     * 遍历策略：
     * - FeatureReferenceExpression → referent.elementId
     * - FeatureChainExpression → targetMembership.memberElement（末端 Feature）；兼容装饰器模式
     * - OperatorExpression / InvocationExpression → argument 列表递归；跳过 LiteralExpression
     */
    fun collectReferencedFeatureIds(expressions: Iterable<Expression>): Set<String> {
        // LinkedHashSet drops duplicates while keeping the order in which features are first met.
        val ids = LinkedHashSet<String>()
        for (expr in expressions) collectFromExpression(expr, ids, null)
        return ids
    }

    /** 把 expressions 抽出的所有 Feature declaredName 集 */
    fun collectReferencedFeatureNames(expressions: Iterable<Expression>): Set<String> {
        val names = LinkedHashSet<String>()
        for (expr in expressions) collectFromExpression(expr, null, names)
        return names
    }

    /**
     * Each public caller passes one target set and null for the other, so the same walk fills
     * either ids or names.
     */
    private fun collectFromExpression(expr: Expression?, ids: MutableSet<String>?, names: MutableSet<String>?) {
        if (expr == null) return
        when (expr) {
            is FeatureReferenceExpression -> {
                // A reference without a referent adds nothing, and the name is added only when
                // declaredName is non-null.
                expr.referent?.let {
                    ids?.add(it.elementId)
                    val name = (it as? org.eclipse.syson.sysml.Element)?.declaredName
                    if (name != null) names?.add(name)
                }
            }
            is FeatureChainExpression -> {
                // 取首个非 ParameterMembership 的 memberElement：本身是 Feature 时直接用；
                // 为 FeatureReferenceExpression 时取其 referent，或经其 ownedRelationship 下钻到末端 Feature
                resolveChainTarget(expr)?.let {
                    ids?.add(it.elementId)
                    val name = (it as? org.eclipse.syson.sysml.Element)?.declaredName
                    if (name != null) names?.add(name)
                }
            }
            is OperatorExpression, is InvocationExpression -> {
                // Because when takes the first matching branch, chain and reference expressions
                // are handled by the earlier branches even if they also match this one. The cast
                // reads both subtypes through InvocationExpression's argument list.
                val args = (expr as InvocationExpression).argument ?: emptyList()
                // Literal arguments fall into the skip branch, so only feature references, nested
                // at any depth, contribute.
                for (arg in args) collectFromExpression(arg, ids, names)
            }
            is LiteralExpression -> { /* skip */ }
            else -> { /* unknown expression subtype: ignore */ }
        }
    }

    /** 取 FeatureChainExpression 的 target 末端 Feature（兼容平铺链与装饰器两种 SysML 模型形态） */
    private fun resolveChainTarget(expr: FeatureChainExpression): org.eclipse.syson.sysml.Feature? {
        // ParameterMembership entries are skipped when picking the first membership, and the
        // chain's target is that membership's member element.
        val target = expr.ownedRelationship?.filterIsInstance<org.eclipse.syson.sysml.Membership>()
            ?.firstOrNull { it !is org.eclipse.syson.sysml.ParameterMembership }?.memberElement
        // A plain Feature is returned as is. A FeatureReferenceExpression yields its referent when
        // that is a Feature; otherwise it yields the Feature found by the same first non-parameter
        // membership lookup on the reference itself. Anything else yields null.
        return when (target) {
            is org.eclipse.syson.sysml.Feature -> target
            is FeatureReferenceExpression ->
                (target.referent as? org.eclipse.syson.sysml.Feature)
                    ?: target.ownedRelationship?.filterIsInstance<org.eclipse.syson.sysml.Membership>()
                        ?.firstOrNull { it !is org.eclipse.syson.sysml.ParameterMembership }
                        ?.memberElement as? org.eclipse.syson.sysml.Feature
            else -> null
        }
    }

    /** Feature ID 集合命中 或 declaredName 命中 任一条件成立，即可编辑 */
    fun isEditableAttribute(
        attrId: String,
        attrName: String?,
        referencedIds: Set<String>,
        referencedNames: Set<String>,
    ): Boolean = referencedIds.contains(attrId) || (attrName != null && referencedNames.contains(attrName))

}
