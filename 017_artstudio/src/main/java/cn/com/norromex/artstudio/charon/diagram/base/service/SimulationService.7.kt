package cn.com.norromex.artstudio.charon.diagram.base.service

import cn.com.norromex.artstudio.charon.diagram.base.action.ASEvaluationResult
import cn.com.norromex.artstudio.nyx.constraint.evaluator.ExpressionEvaluator
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureChainExpression
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.LiteralBoolean
import org.eclipse.syson.sysml.LiteralExpression
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.LiteralRational
import org.eclipse.syson.sysml.LiteralString
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.OperatorExpression
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.emf.ecore.EObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Evaluates constraint expressions of the form "actual operator expected" against a subject
 * element and turns each outcome into an evaluation result.
 */
class SimulationService {

    private val logger: Logger = LoggerFactory.getLogger(SimulationService::class.java)

    /**
     * 评估 require constraint（验证需求）
     */
    private fun evaluateSatisfyConstraint(
        constraint: ConstraintUsage,
        subjectElement: EObject?,
        evaluator: ExpressionEvaluator,
        elementId: String
    ): ASEvaluationResult {
        // Resolved before the try block so the catch branch can still report which constraint
        // failed.
        val constraintName = getElementName(constraint)
        logger.info("  ----- 约束评估: {} -----", constraintName)
        logger.debug("  约束 eClass={}, id={}", constraint.eClass().name, constraint.elementId)
        // Every failure path below returns a failed result instead of throwing, so one bad
        // constraint does not abort the caller.
        try {
            // Dump the EMF tree of the constraint
            val ownedMembership = constraint.ownedMembership
            logger.debug("  约束 ownedMembership 数量: {}", ownedMembership?.size ?: 0)
            ownedMembership?.forEachIndexed { i, item ->
                val mem = item as Membership
                val memberElement = mem.memberElement
                val name = memberElement?.eClass()?.name
                logger.debug("    membership[{}]: eClass={}, memberElement={}", i, mem.eClass().name, name ?: "null")
            }
            val ownedElement = constraint.ownedElement
            logger.debug("  约束 ownedElement 数量: {}", ownedElement?.size ?: 0)
            ownedElement?.forEachIndexed { i, item ->
                val elem = item as Element
                logger.debug("    ownedElement[{}]: eClass={}, simpleName={}", i, elem.eClass().name, elem.javaClass.simpleName)
            }

            // 步骤 [A]：提取 OperatorExpression，确定操作符
            logger.debug("  [A] 提取 OperatorExpression...")
            // Only binary operator expressions are handled; any other expression shape makes the
            // constraint count as failed.
            val operatorExpr: OperatorExpression? = extractConstraintOperatorExpression(constraint)
            if (operatorExpr == null) {
                logger.error("  [A] ✗ 约束表达式解析失败（OperatorExpression 为 null）")
                return EvaluationResultConverter.constraintToItem(elementId, constraintName, false)
            }
            logger.debug("  [A] ✓ OperatorExpression: operator='{}', eClass={}", operatorExpr.operator, operatorExpr.eClass().name)
            val operator = operatorExpr.operator
            if (operator == null) {
                logger.error("  [A] ✗ 操作符为 null")
                return EvaluationResultConverter.constraintToItem(elementId, constraintName, false)
            }
            logger.info("  [A] 操作符: '{}'", operator)
            frontendLog("约束: $constraintName (操作符: $operator)")

            // 步骤 [B]：提取操作数（优先 argument，降级时扫描 ownedRelationship）
            logger.debug("  [B] 获取参数列表...")
            // When the argument list is empty, the operands are looked for among the owned
            // relationships instead.
            var argList: List<Expression> = operatorExpr.argument?.toList() ?: emptyList()
            if (argList.isEmpty()) {
                logger.debug("  [B] argument 返回空, 降级路径: 扫描 OperatorExpression.ownedRelationship")
                val directArgs = findOperandsDirectly(operatorExpr)
                if (directArgs.size >= 2) {
                    // Entries that are not Expressions are dropped here, so two raw operands can
                    // still shrink below two; the size check that follows catches that.
                    argList = directArgs.filterIsInstance<Expression>()
                    logger.debug("  [B] ✓ 降级成功, 找到 {} 个操作数", directArgs.size)
                } else {
                    logger.error("  [B] ✗ 参数不足: 需要 2 个，实际 {} 个 (含降级)", directArgs.size)
                    return EvaluationResultConverter.constraintToItem(elementId, constraintName, false)
                }
            }
            // Only the first two operands are used; extra ones are logged but ignored.
            if (argList.size < 2) {
                logger.error("  [B] ✗ 参数不足: 需要 2 个，实际 {} 个 (argument)", argList.size)
                return EvaluationResultConverter.constraintToItem(elementId, constraintName, false)
            }
            logger.debug("  [B] ✓ 参数数量: {}", argList.size)
            for (i in argList.indices) {
                logger.debug("  [B]   arg[{}]: eClass={}, javaClass={}", i, argList[i].eClass().name, argList[i].javaClass.simpleName)
            }

            // 步骤 [C]：解析 argList[0]，计算实际值
            val argProxyA = argList[0]
            logger.info("  [C] 解析左侧(实际值): eClass={}, javaClass={}", argProxyA.eClass().name, argProxyA.javaClass.simpleName)
            val leftLabel = getExpressionLabel(argProxyA)
            frontendLog("  计算左侧: $leftLabel ...")
            val actualValue = evaluateConstraintArgument(argProxyA, evaluator, subjectElement)
            logger.info("  [C]   结果: {} = {}", argProxyA.javaClass.simpleName, formatConstraintValue(actualValue))
            frontendLog("  计算左侧: $leftLabel = ${formatConstraintValue(actualValue)}")

            // 步骤 [D]：解析 argList[1]，计算期望值
            //   若直接求值为 null，回退到从 subjectElement 的 requiredDistance 属性读取
            val argProxyB = argList[1]
            logger.info("  [D] 解析右侧(期望值): eClass={}, javaClass={}", argProxyB.eClass().name, argProxyB.javaClass.simpleName)
            val rightLabel = getExpressionLabel(argProxyB)
            frontendLog("  计算右侧: $rightLabel ...")
            var expectedValue = evaluateConstraintArgument(argProxyB, evaluator, subjectElement)
            logger.info("  [D]   直接求值结果: {}", formatConstraintValue(expectedValue))
            // A null right side, whether from a missing value or an unresolved reference, falls
            // back to the subject's requiredDistance; that fallback may also give null, which is
            // still passed on to the comparison.
            if (null == expectedValue) {
                logger.info("  [D]   → 右侧无值, 回退到 requiredDistance 属性")
                frontendLog("  右侧无值, 回退到 requiredDistance")
                expectedValue = findAndEvaluateRequiredDistance(subjectElement, evaluator)
                logger.info("  [D]   → requiredDistance 回退结果: {}", formatConstraintValue(expectedValue))
            }

            frontendLog("  计算右侧: $rightLabel = ${formatConstraintValue(expectedValue)}")
            logger.info("  [E] 比较: {} {} {}", formatConstraintValue(actualValue), operator, formatConstraintValue(expectedValue))
            frontendLog("  比较: ${formatConstraintValue(actualValue)} $operator ${formatConstraintValue(expectedValue)} ...")
            val passed = compareConstraintValues(operator, actualValue, expectedValue)
            logger.info("  [E] 结果: {}", if (passed) "✓ 通过 (约束满足)" else "✗ 不通过 (约束违反)")
            frontendLog("  比较: ${formatConstraintValue(actualValue)} $operator ${formatConstraintValue(expectedValue)} → ${if (passed) "✓ 通过" else "✗ 不通过"}")
            // Used only for the frontend log text; the returned result carries the boolean itself.
            val resultBool = if (passed) "true" else "false"
            // Stays null when the constraint passes, so a fail message is present only on failure.
            val failMessage = if (!passed)
                "约束 $constraintName 不通过: ${formatConstraintValue(actualValue)} $operator ${formatConstraintValue(expectedValue)}"
            else null
            logger.info("  ----- 约束评估完成: {} -----", constraintName)
            frontendLog("约束结果: $constraintName = $resultBool")
            return EvaluationResultConverter.constraintToItem(elementId, constraintName, passed, failMessage)
        } catch (e: Exception) {
            logger.error("  ✗ 约束 '{}' 评估异常: {}", constraintName, e.message, e)
            return EvaluationResultConverter.constraintToItem(elementId, constraintName, false)
        }
    }

    /**
     * 获取 Expression 的可读标签（用于前端日志）
     */
    private fun getExpressionLabel(expr: EObject): String {
        // Branch order matters: in SysML, expressions are also Features, so the Feature branch
        // must come after the expression branches or it would catch them first.
        return when (expr) {
            is FeatureChainExpression -> {
                // The target is the first non-parameter membership; the source is the first
                // ParameterMembership. For example, source "vehicle" and target "speed" give
                // "vehicle.speed", and a missing part shows as "?".
                val target = expr.ownedRelationship
                    ?.filterIsInstance<Membership>()
                    ?.firstOrNull { it !is ParameterMembership }
                    ?.memberElement
                val targetName = target?.let { it.eGet(it.eClass().getEStructuralFeature("name")) as? String } ?: "?"
                val source = expr.ownedRelationship
                    ?.filterIsInstance<ParameterMembership>()
                    ?.firstOrNull()
                    ?.memberElement
                val sourceName = source?.let { it.eGet(it.eClass().getEStructuralFeature("name")) as? String } ?: "?"
                "$sourceName.$targetName"
            }
            is FeatureReferenceExpression -> {
                val ref = expr.referent
                // Falls back to the expression's own name when the referent is missing or unnamed.
                ref?.name ?: expr.name ?: "?"
            }
            is LiteralExpression -> {
                when (expr) {
                    is LiteralInteger -> "${expr.value}"
                    is LiteralRational -> "${expr.value}"
                    is LiteralString -> "'${expr.value}'"
                    is LiteralBoolean -> "${expr.isValue}"
                    else -> "?"
                }
            }
            is Feature -> expr.name ?: "?"
            else -> expr.eClass().name
        }
    }

}
