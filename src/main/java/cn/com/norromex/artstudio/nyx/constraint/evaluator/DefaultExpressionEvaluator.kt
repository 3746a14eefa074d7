/*
 * Turns SysML features and expressions into plain Kotlin values (Booleans, numbers, Strings),
 * optionally recording each intermediate step. A feature request passes through
 * evaluateFeatureWithSteps, which checks the override map, then the cache, then cycle marking,
 * before doEvaluateFeature looks for a value expression on the feature. evaluateExpressionInternal
 * then dispatches on the expression kind, and references and chains loop back into feature
 * evaluation, so nested features share the same cache, cycle set and step list. Results stay
 * cached per elementId until clearCache is called, and a non-empty overrideValues map bypasses
 * that cache entirely.
 */
package cn.com.norromex.artstudio.nyx.constraint.evaluator

import cn.com.norromex.artstudio.nyx.constraint.cache.EvaluationCache
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.FeatureValue
import org.eclipse.syson.sysml.InvocationExpression
import org.eclipse.syson.sysml.LiteralBoolean
import org.eclipse.syson.sysml.LiteralExpression
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.LiteralRational
import org.eclipse.syson.sysml.LiteralString
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.OperatorExpression
import org.eclipse.syson.sysml.ParameterMembership
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.math.pow

/**
 * 默认表达式求值器 - 通用版本。
 *
 * 基于实际模型结构的通用求值策略：
 * - FeatureValue.value - 显式绑定的表达式
 * - ownedMembership (FeatureValue) - 类似 [ :>> blockX = 1000 ] 的成员值
 * - Expression 自身 - 对于 InvocationExpression 等继承 Expression 的类型
 *
 * 不针对特定 SysML 元素类型写死，而是基于模型结构的通用模式自动识别。
 *
 * **线程安全性说明**：本类使用内部 EvaluationCache，由于内部状态的存在，**不适合多线程并发使用**。
 *
 * 如需并发执行约束检查，请为每个线程创建独立的 DefaultExpressionEvaluator 实例。
 */
class DefaultExpressionEvaluator : ExpressionEvaluator {

    /**
     * Shared by every evaluation on this instance. It holds computed results keyed by elementId
     * and the set of features currently being evaluated, which is used for cycle detection.
     */
    private val cache = EvaluationCache()

    private val log: Logger = LoggerFactory.getLogger(DefaultExpressionEvaluator::class.java)

    /**
     * 临时覆盖值映射，优先于模型值和缓存。
     */
    var overrideValues: Map<String, Any?> = emptyMap()

    /**
     * Passes a null step list, so no EvaluationStep objects are built on this path.
     */
    override fun evaluateFeature(feature: Feature): Any? {
        return evaluateFeatureWithSteps(feature, null)
    }

    /**
     * 详细求值：返回结果和求值步骤。
     * 步骤列表会随递归求值一并传递，记录所有中间步骤。
     */
    override fun evaluateFeatureDetailed(feature: Feature): Pair<Any?, List<EvaluationStep>> {
        // One list is threaded through the whole recursion and filled in post-order. For a feature
        // bound to `a + 3` with a = 2, the steps are literal 2, reference a, literal 3, then the
        // `+` step with 5. If a is already cached, its literal step does not appear.
        val steps = mutableListOf<EvaluationStep>()
        val result = evaluateFeatureWithSteps(feature, steps)
        // Returns a read-only copy of the collected steps.
        return result to steps.toList()
    }

    /**
     * Resolution order is override, then cache, then fresh evaluation. The in-progress mark
     * brackets the fresh evaluation so that recursive calls can detect loops.
     */
    private fun evaluateFeatureWithSteps(feature: Feature, steps: MutableList<EvaluationStep>?): Any? {
        val featureId = feature.elementId

        // 检查覆盖值
        val override = overrideValues[featureId]
        // A null stored in overrideValues counts as absent, so evaluation falls through to the
        // model.
        if (override != null) {
            return override
        }

        // 临时覆盖值存在时跳过缓存读取，确保迭代每轮都使用最新值重新求值
        if (overrideValues.isEmpty()) {
            // Any non-empty override map skips cache reads for every feature, not only the
            // overridden ones. A cached null is also treated as a miss, so features that resolve
            // to null are recomputed each time.
            val cached = cache.get(featureId)
            if (cached != null) {
                return cached
            }
        }

        // Reached when a feature depends on itself. For example, a = b + 1 and b = a * 2:
        // evaluating a marks a, reaches b, then reaches a again and throws.
        if (cache.isEvaluating(featureId)) {
            throw EvaluationException("循环依赖检测到: ${feature.name}")
        }

        cache.startEvaluating(featureId)
        // The finally block clears the in-progress mark even when evaluation throws. Without it, a
        // later call would falsely report a cycle for that feature.
        try {
            val result = doEvaluateFeature(feature, steps)
            // Results computed while overrides are active are not stored, so they cannot leak into
            // later runs without overrides.
            if (overrideValues.isEmpty()) {
                cache.set(featureId, result)
            }
            return result
        } finally {
            cache.finishEvaluating(featureId)
        }
    }

    /**
     * Tries three places for a value expression in a fixed order and stops at the first hit. It
     * returns null when none of them applies.
     */
    private fun doEvaluateFeature(feature: Feature, steps: MutableList<EvaluationStep>? = null): Any? {
        log.debug("[EVAL] doEvaluateFeature: ${feature.name} (类: ${feature.javaClass.simpleName})")

        // 策略1: 检查 feature.owningMembership 是否为 FeatureValue
        // 对应 XMI 中 <ownedMembership xsi:type="sysml:FeatureValue"> 作为 memberElement 的情况
        val owningMembership = feature.owningMembership
        log.debug("[EVAL] 策略1 - owningMembership: ${owningMembership?.javaClass?.simpleName ?: "null"}")
        // Covers a feature whose own owning membership is the FeatureValue that binds its value.
        if (owningMembership is FeatureValue) {
            val fvValue = owningMembership.value
            log.debug("[EVAL] 策略1 FeatureValue.value: ${fvValue?.javaClass?.simpleName ?: "null"}")
            if (fvValue != null) {
                return evaluateExpressionInternal(fvValue, steps)
            }
        }

        // 策略2: 检查 feature.ownedMembership 列表（包括 FeatureValue）
        // 对应 XMI 中 <ownedMembership xsi:type="sysml:FeatureValue"> 作为 ownedMembership 的情况
        val ownedMembs = feature.ownedMembership
        log.debug("[EVAL] 策略2 - ownedMembership 数量: ${ownedMembs?.size ?: 0}")
        // forEachIndexed is inline, so the return inside it exits doEvaluateFeature directly. The
        // first FeatureValue with a non-null value wins and later ones are ignored.
        ownedMembs?.forEachIndexed { index, mem ->
            log.debug("[EVAL] 策略2 检查 ownedMembership[$index]: ${mem.javaClass.simpleName}")
            if (mem is FeatureValue) {
                val value = mem.value
                log.debug("[EVAL] 策略2 FeatureValue.value: ${value?.javaClass?.simpleName ?: "null"}")
                if (value != null) {
                    return evaluateExpressionInternal(value, steps)
                }
            }
        }

        // 策略3: 如果 feature 本身就是 InvocationExpression（继承自 Expression）
        if (feature is InvocationExpression) {
            log.debug("[EVAL] 策略3 - InvocationExpression，获取参数")
            val args = feature.argument
            log.debug("[EVAL] 策略3 参数数量: ${args?.size ?: 0}")
            // Only the first argument is evaluated; any further arguments are ignored on this
            // path.
            if (args != null && args.isNotEmpty()) {
                return evaluateExpressionInternal(args[0], steps)
            }
        }

        log.debug("[EVAL] 所有策略未找到值，返回 null")
        return null
    }

    override fun evaluateExpression(expression: Expression): Any? {
        return evaluateExpressionInternal(expression, null)
    }

    /**
     * Unrecognised expression kinds yield null instead of throwing, so the caller sees them the
     * same as a missing value.
     */
    private fun evaluateExpressionInternal(expression: Expression, steps: MutableList<EvaluationStep>?): Any? {
        log.debug("[EVAL] evaluateExpression: ${expression.javaClass.simpleName}")
        return when (expression) {
            is OperatorExpression -> {
                log.debug("[EVAL] OperatorExpression: operator='${expression.operator}'")
                evaluateOperatorExpression(expression, steps)
            }
            is FeatureReferenceExpression -> {
                log.debug("[EVAL] FeatureReferenceExpression")
                evaluateFeatureReference(expression, steps)
            }
            is FeatureChainExpression -> {
                log.debug("[EVAL] FeatureChainExpression")
                evaluateFeatureChainExpression(expression, steps)
            }
            is LiteralExpression -> {
                log.debug("[EVAL] LiteralExpression: ${expression.javaClass.simpleName}")
                evaluateLiteral(expression, steps)
            }
            else -> {
                log.debug("[EVAL] 未处理的表达式类型: ${expression.javaClass.simpleName}")
                null
            }
        }
    }

    /**
     * Evaluates all arguments first, then applies the operator by argument count. A missing
     * operator or argument list gives null without recording a step.
     */
    private fun evaluateOperatorExpression(expr: OperatorExpression, steps: MutableList<EvaluationStep>? = null): Any? {
        val operator = expr.operator ?: return null

        // OperatorExpression 是 InvocationExpression 的子类，参数通过 argument 属性访问
        val args = (expr as InvocationExpression).argument ?: return null

        log.debug("[EVAL] 运算符 '$operator' 参数数量: ${args.size}")
        args.forEachIndexed { index, arg ->
            log.debug("[EVAL]   argument[$index]: ${arg.javaClass.simpleName}")
        }

        // 递归求值所有参数
        val values = args.map { evaluateExpressionInternal(it, steps) }

        // 根据运算符和参数数量执行运算
        val result = when (values.size) {
            // With one argument the operator is treated as unary, so "-" here negates rather than
            // subtracts.
            1 -> evaluateUnaryOperator(operator, values[0])
            2 -> evaluateBinaryOperator(operator, values[0], values[1])
            else -> {
                // 多参数：链式求值，中间结果为 null 时停止
                var acc = values[0]
                // Three or more arguments fold left. For "+" with 1, 2 and 3, acc becomes 3.0 and
                // then 6.0, and the loop stops early once any partial result is null.
                for (i in 1 until values.size) {
                    acc = evaluateBinaryOperator(operator, acc, values[i])
                    if (acc == null) break
                }
                acc
            }
        }

        // 记录运算步骤
        if (steps != null && result != null) {
            // Added after the argument steps, and only when the result is non-null.
            steps.add(EvaluationStep(
                expression = getExpressionText(expr),
                value = formatResultValue(result),
                type = "算术运算($operator)"
            ))
        }

        return result
    }

    private fun evaluateFeatureReference(expr: FeatureReferenceExpression, steps: MutableList<EvaluationStep>? = null): Any? {
        // 调试：检查 FeatureReferenceExpression 的 ownedMembership
        val ownedMembs = expr.ownedMembership
        log.debug("[EVAL] FeatureReferenceExpression ownedMembership 数量: ${ownedMembs?.size ?: 0}")
        ownedMembs?.forEachIndexed { index, mem ->
            val memberElement = mem.memberElement
            // Reads the name reflectively through eGet so that any member element type can be
            // logged.
            log.debug("[EVAL]   ownedMembership[$index]: ${mem.javaClass.simpleName}, memberElement=${memberElement?.javaClass?.simpleName ?: "null"}, name=${memberElement?.let { it.eGet(it.eClass().getEStructuralFeature("name")) } ?: "N/A"}")
        }

        val referent = expr.referent
        log.debug("[EVAL] evaluateFeatureReference: referent=${referent?.name ?: "null"}")
        // An unresolved reference ends evaluation with null instead of an exception.
        if (referent == null) {
            log.debug("[EVAL] WARNING: FeatureReferenceExpression.referent 为 null，引用未解析！")
            return null
        }
        // Goes through full feature evaluation, so overrides, caching and cycle detection all
        // apply to the referenced feature.
        val value = evaluateFeatureWithSteps(referent, steps)
        if (steps != null && value != null) {
            steps.add(EvaluationStep(
                expression = referent.name ?: "?",
                value = formatResultValue(value),
                type = "Feature引用"
            ))
        }
        return value
    }

    /**
     * Evaluates only one target feature taken from the chain's own relationships, not each link in
     * turn. The result is whatever that target feature evaluates to.
     */
    private fun evaluateFeatureChainExpression(expr: FeatureChainExpression, steps: MutableList<EvaluationStep>? = null): Any? {
        log.info("[CHAIN] ===== FeatureChainExpression 求值开始 =====")
        log.info("[CHAIN] 名称: {}, ID: {}", expr.name ?: "未命名", expr.elementId)

        val rels = expr.ownedRelationship
        log.info("[CHAIN] ownedRelationship 数量: {}", rels?.size ?: 0)

        rels?.forEachIndexed { i, rel ->
            val relEClass = rel.eClass().name
            val isParam = rel is ParameterMembership
            val isMem = rel is Membership
            val memEl = if (isMem) (rel as Membership).memberElement else null
            val memName = memEl?.let { it.eGet(it.eClass().getEStructuralFeature("name")) } ?: "N/A"
            val memEClass = memEl?.eClass()?.name ?: "N/A"
            log.info("[CHAIN]   rel[{}]: eClass={}, isMembership={}, isParameter={}", i, relEClass, isMem, isParam)
            if (isMem) {
                log.info("[CHAIN]     memberElement: name={}, eClass={}, id={}", memName, memEClass, memEl?.elementId ?: "N/A")
                if (memEl is Feature) {
                    log.info("[CHAIN]     memberElement Feature ownedMembership 数量: {}", memEl.ownedMembership?.size ?: 0)
                }
            }
        }

        // Takes the first Membership that is not a ParameterMembership and skips parameter
        // entries.
        val membership = rels?.filterIsInstance<Membership>()?.firstOrNull { it !is ParameterMembership }
        log.info("[CHAIN] 非参数 Membership: eClass={}", membership?.eClass()?.name ?: "null")

        val memberElement = membership?.memberElement
        log.info("[CHAIN] memberElement: javaClass={}, eClass={}, name={}",
            memberElement?.javaClass?.simpleName,
            memberElement?.eClass()?.name,
            memberElement?.let { it.eGet(it.eClass().getEStructuralFeature("name")) })

        // 如果 memberElement 本身是 Feature，直接求值
        var targetFeature: Feature? = memberElement as? Feature
        // When the member element is itself a reference expression, its referent is used. Failing
        // that, the code falls back to that expression's own first non-parameter membership.
        if (targetFeature == null && memberElement is FeatureReferenceExpression) {
            log.info("[CHAIN] memberElement 是 FeatureReferenceExpression，解析 referent")
            val referent = memberElement.referent
            log.info("[CHAIN]   referent: name={}, eClass={}",
                referent?.let { it.eGet(it.eClass().getEStructuralFeature("name")) },
                referent?.eClass()?.name)

            if (referent != null) {
                targetFeature = referent
            } else {
                log.info("[CHAIN]   referent 不直接是 Feature，尝试从 Membership 解析...")
                val refMembership = memberElement.ownedRelationship
                    ?.filterIsInstance<Membership>()
                    ?.firstOrNull { it !is ParameterMembership }
                val refMemberEl = refMembership?.memberElement
                log.info("[CHAIN]   refMembership.memberElement: eClass={}, name={}",
                    refMemberEl?.eClass()?.name,
                    refMemberEl?.let { it.eGet(it.eClass().getEStructuralFeature("name")) })
                targetFeature = refMemberEl as? Feature
            }
        }

        // Null is returned when no Feature could be found by either route.
        if (targetFeature == null) {
            log.warn("[CHAIN] ✗ targetFeature 为 null，无法求值")
            log.info("[CHAIN] ===== FeatureChainExpression 求值失败 =====")
            return null
        }

        log.info("[CHAIN] ✓ targetFeature: name={}, eClass={}, id={}",
            targetFeature.name ?: "未命名",
            targetFeature.javaClass.simpleName,
            targetFeature.elementId)

        log.info("[CHAIN] 开始对 targetFeature 递归求值...")
        val result = evaluateFeatureWithSteps(targetFeature, steps)

        log.info("[CHAIN] targetFeature 求值结果: {} ({})", formatResultValue(result), result?.javaClass?.name ?: "null")

        // 记录求值步骤
        if (steps != null && result != null) {
            // The step label prefers the chain's own name, then the target's name, then the
            // literal "chain".
            val chainName = expr.name ?: targetFeature.name ?: "chain"
            steps.add(EvaluationStep(
                expression = chainName,
                value = formatResultValue(result),
                type = "链式引用"
            ))
        }

        log.info("[CHAIN] ===== FeatureChainExpression 求值结束 (结果: {}) =====", formatResultValue(result))
        return result
    }

    /**
     * Literal subtypes other than the four listed produce null and record no step.
     */
    private fun evaluateLiteral(expr: LiteralExpression, steps: MutableList<EvaluationStep>? = null): Any? {
        val value = when (expr) {
            is LiteralBoolean -> expr.isValue
            is LiteralInteger -> expr.value
            is LiteralRational -> expr.value
            is LiteralString -> expr.value
            else -> null
        }
        log.debug("[EVAL] evaluateLiteral: ${expr.javaClass.simpleName} = $value")
        if (steps != null && value != null) {
            steps.add(EvaluationStep(
                expression = getExpressionText(expr),
                value = formatResultValue(value),
                type = "字面量(${expr.eClass().name})"
            ))
        }
        return value
    }

    /**
     * Non-Boolean operands count as false, so `!null` gives true. Non-numeric operands count as
     * 0.0, so `-null` gives -0.0. Other operators return null.
     */
    private fun evaluateUnaryOperator(operator: String, value: Any?): Any? {
        return when (operator) {
            "!", "not" -> !(value as? Boolean ?: false)
            "-" -> -((value as? Number)?.toDouble() ?: 0.0)
            else -> null
        }
    }

    /**
     * Arithmetic always yields Double, so Int 2 * Int 3 gives 6.0. Both operands have already been
     * evaluated, so "and" and "or" do not skip evaluating the right side. Unlike the unary case,
     * an unknown operator throws here instead of returning null.
     */
    internal fun evaluateBinaryOperator(operator: String, left: Any?, right: Any?): Any? {
        return when (operator) {
            // 算术运算
            "*" -> arithmeticOperation(left, right) { a, b -> a * b }
            "+" -> arithmeticOperation(left, right) { a, b -> a + b }
            "-" -> arithmeticOperation(left, right) { a, b -> a - b }
            "/" -> arithmeticOperation(left, right) { a, b ->
                if (b == 0.0) throw EvaluationException("除零错误")
                a / b
            }
            "^" -> arithmeticOperation(left, right) { a, b -> a.pow(b) }

            // 比较运算
            "<" -> compareNumbers(left, right) { a, b -> a < b }
            ">" -> compareNumbers(left, right) { a, b -> a > b }
            "<=" -> compareNumbers(left, right) { a, b -> a <= b }
            ">=" -> compareNumbers(left, right) { a, b -> a >= b }
            "==" -> compareEquals(left, right)
            "!=" -> !compareEquals(left, right)

            // 逻辑运算
            "&&", "and" -> (left as? Boolean == true) && (right as? Boolean == true)
            "||", "or" -> (left as? Boolean == true) || (right as? Boolean == true)

            else -> throw UnsupportedOperationException("不支持的运算符: $operator")
        }
    }

    /**
     * Two nulls are equal and a single null is unequal. Numbers are compared as Double, so Int 5
     * equals Double 5.0; every other pair uses ordinary equals.
     */
    private fun compareEquals(left: Any?, right: Any?): Boolean {
        return when {
            left == null && right == null -> true
            left == null || right == null -> false
            // 如果两个值都是数字，转换为 Double 进行比较
            left is Number && right is Number -> left.toDouble() == right.toDouble()
            else -> left == right
        }
    }

    /**
     * If either side is not a Number the comparison is false. So with x null, both `x < 3` and `x
     * >= 3` are false.
     */
    private fun compareNumbers(left: Any?, right: Any?, compare: (Double, Double) -> Boolean): Boolean {
        val l = (left as? Number)?.toDouble() ?: return false
        val r = (right as? Number)?.toDouble() ?: return false
        return compare(l, r)
    }

    /**
     * Returns null when either side is not a Number, and that null then propagates through
     * enclosing operators.
     */
    private fun arithmeticOperation(left: Any?, right: Any?, operation: (Double, Double) -> Double): Double? {
        val l = (left as? Number)?.toDouble() ?: return null
        val r = (right as? Number)?.toDouble() ?: return null
        return operation(l, r)
    }

    /**
     * 提取 Expression 的原始文本表示（用于步骤展示）。
     */
    private fun getExpressionText(expr: Expression): String {
        // Rebuilds display text recursively without parentheses. So (a + b) * c prints as "a + b *
        // c".
        return when (expr) {
            is LiteralInteger -> expr.value.toString()
            is LiteralRational -> expr.value.toString()
            is LiteralString -> "'${expr.value}'"
            is LiteralBoolean -> expr.isValue.toString()
            is OperatorExpression -> {
                val args = (expr as InvocationExpression).argument
                // Zero arguments falls back to the class name, because there is no operand to
                // show.
                when (args.size) {
                    0 -> expr.javaClass.simpleName
                    1 -> "${expr.operator}${getExpressionText(args[0])}"
                    2 -> "${getExpressionText(args[0])} ${expr.operator} ${getExpressionText(args[1])}"
                    else -> args.joinToString(" ${expr.operator} ") { getExpressionText(it) }
                }
            }
            is FeatureReferenceExpression -> {
                // Any exception while resolving the referent falls back to the class name, so
                // building display text never aborts evaluation.
                val refName = try {
                    expr.referent?.name
                } catch (e: Exception) {
                    null
                }
                refName ?: expr.javaClass.simpleName
            }
            else -> expr.javaClass.simpleName
        }
    }

    /**
     * 格式化结果值，Double 整数去掉小数点。
     */
    private fun formatResultValue(value: Any?): String {
        // A whole-valued Double prints without a fraction, so 5.0 becomes "5" while 2.5 stays
        // "2.5". NaN, and values too large for Long, fail the round-trip test and print through
        // toString.
        return when {
            value is Double && value == value.toLong().toDouble() -> value.toLong().toString()
            value == null -> "null"
            else -> value.toString()
        }
    }

    /**
     * Only cached results are cleared; overrideValues is left unchanged. Cached values otherwise
     * persist across calls even if the model changes.
     */
    override fun clearCache() {
        cache.clear()
    }
}
