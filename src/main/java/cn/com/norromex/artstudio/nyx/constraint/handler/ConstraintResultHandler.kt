/*
 * Records the outcome of each constraint check as a ConstraintEvaluationResult and keeps it in one
 * in-memory list, in call order. The three handle methods build a result from the constraint's id,
 * name and a text form of its first owned Expression, then append it and return it. generateReport
 * and getAllResults read that list, and clear empties it. Results pile up across calls until clear
 * is called.
 */
package cn.com.norromex.artstudio.nyx.constraint.handler

import cn.com.norromex.artstudio.nyx.constraint.api.ConstraintEvaluationResult
import cn.com.norromex.artstudio.nyx.constraint.api.ConstraintValidationReport
import org.eclipse.syson.sysml.AssertConstraintUsage
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.InstantiationExpression
import org.eclipse.syson.sysml.Invariant
import org.eclipse.syson.sysml.LiteralBoolean
import org.eclipse.syson.sysml.LiteralExpression
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.LiteralRational
import org.eclipse.syson.sysml.LiteralString
import org.eclipse.syson.sysml.OperatorExpression

/**
 * 约束结果处理器
 *
 * 收集和汇总 AssertConstraintUsage / ConstraintUsage 的求值结果。
 * 提供断言结果处理、错误记录和报告生成能力。
 */
class ConstraintResultHandler {

    /**
     * Shared by every handle method. Entries leave only through clear, and repeated results for
     * the same constraint are all kept.
     */
    private val results = mutableListOf<ConstraintEvaluationResult>()

    /**
     * 处理 AssertConstraintUsage 的断言结果。
     *
     * 仅当约束为 Invariant（不变量）时读取其 negated 标志，否则记为 false。
     *
     * @param constraint 约束 Usage
     * @param result 约束表达式的求值结果
     * @param evaluatedValues 求值时的变量值快照
     * @return 求值结果实体
     */
    fun handleAssertionResult(
        constraint: AssertConstraintUsage,
        result: Boolean,
        evaluatedValues: Map<String, Any?> = emptyMap()
    ): ConstraintEvaluationResult {
        // 检查是否为 Invariant 并获取 negated 标志
        val isNegated = (constraint as? Invariant)?.isIsNegated() ?: false

        // passed is stored exactly as given. isNegated is recorded beside it but not applied, so a
        // negated invariant with result true still counts as passed.
        val evaluationResult = ConstraintEvaluationResult(
            constraintId = constraint.elementId,
            constraintName = constraint.name,
            expression = extractExpressionText(constraint as ConstraintUsage),
            passed = result,
            isNegated = isNegated,
            evaluatedValues = evaluatedValues
        )
        results.add(evaluationResult)
        return evaluationResult
    }

    /**
     * 处理普通 ConstraintUsage 的求值结果。
     *
     * @param constraint 约束 Usage
     * @param result 约束表达式的求值结果
     * @param evaluatedValues 求值时的变量值快照
     * @return 求值结果实体
     */
    fun handleConstraintResult(
        constraint: ConstraintUsage,
        result: Boolean,
        evaluatedValues: Map<String, Any?> = emptyMap()
    ): ConstraintEvaluationResult {
        val evaluationResult = ConstraintEvaluationResult(
            constraintId = constraint.elementId,
            constraintName = constraint.name,
            expression = extractExpressionText(constraint),
            passed = result,
            evaluatedValues = evaluatedValues
        )
        results.add(evaluationResult)
        return evaluationResult
    }

    /**
     * 记录求值错误。
     *
     * @param constraint 约束 Usage
     * @param errorMessage 错误信息
     * @return 一个错误标记的求值结果
     */
    fun handleError(
        constraint: ConstraintUsage,
        errorMessage: String
    ): ConstraintEvaluationResult {
        // An error always has passed = false, so generateReport counts it among the failed
        // constraints. No evaluatedValues are kept for it.
        val evaluationResult = ConstraintEvaluationResult(
            constraintId = constraint.elementId,
            constraintName = constraint.name,
            expression = extractExpressionText(constraint),
            passed = false,
            errorMessage = errorMessage
        )
        results.add(evaluationResult)
        return evaluationResult
    }

    /**
     * 生成当前所有结果的汇总报告。
     */
    fun generateReport(): ConstraintValidationReport {
        // Each result is either passed or not, so passed plus failed always equals the total. For
        // example, two passing checks and one handleError entry give total 3, passed 2, failed 1.
        val passed = results.count { it.passed }
        // details below is a copy of the list, so a report taken before clear keeps its entries.
        val failed = results.count { !it.passed }
        return ConstraintValidationReport(
            totalConstraints = results.size,
            passedConstraints = passed,
            failedConstraints = failed,
            details = results.toList()
        )
    }

    /**
     * 清除所有已记录的结果。
     */
    fun clear() {
        results.clear()
    }

    /**
     * 获取所有结果的列表。
     */
    fun getAllResults(): List<ConstraintEvaluationResult> = results.toList()

    /**
     * 从 ConstraintUsage 中提取表达式文本表示。
     *
     * 遍历 ownedElement 查找 Expression 类型的元素，并尝试提取该表达式的文本表示。
     */
    private fun extractExpressionText(constraint: ConstraintUsage): String {
        // 从结构化表达式创建文本表示
        for (element in constraint.ownedElement ?: emptyList<Element>()) {
            // Only the first Expression child is used. A null or empty ownedElement, or one with
            // no Expression, gives an empty string.
            if (element is Expression) {
                return extractText(element)
            }
        }
        return ""
    }

    /**
     * 递归提取 Expression 的文本表示。
     */
    private fun extractText(expression: Expression): String {
        // The literal subtype branches come before LiteralExpression. So integers, rationals,
        // booleans and strings show their value, and only other literals fall back to toString.
        return when (expression) {
            is OperatorExpression -> {
                val opName = expression.operator ?: ""
                // An OperatorExpression that is not an InstantiationExpression, or has no argument
                // list, is shown by its operator alone. A missing operator gives an empty string.
                val args = (expression as? InstantiationExpression)?.argument ?: return opName
                // Only two-argument operators are written infix: a reference to x, operator ">"
                // and the literal 5 give "x > 5". Other argument counts show just the operator,
                // and no parentheses mark nested operands.
                when (args.size) {
                    2 -> {
                        // Each argument is cast to Expression, so an argument of another type
                        // throws ClassCastException.
                        val left = extractText(args[0] as Expression)
                        val right = extractText(args[1] as Expression)
                        "$left $opName $right"
                    }
                    else -> opName
                }
            }
            is FeatureReferenceExpression -> expression.referent?.name ?: ""
            is LiteralInteger -> expression.value.toString()
            is LiteralRational -> expression.value.toString()
            is LiteralBoolean -> expression.isValue().toString()
            is LiteralString -> expression.value ?: ""
            is LiteralExpression -> expression.toString()
            else -> ""
        }
    }
}
