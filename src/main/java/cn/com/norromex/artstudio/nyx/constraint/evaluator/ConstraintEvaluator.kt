/*
 * Parses a SysML constraint into an expression tree, resolves its parameter values into a
 * name-keyed context, and walks the tree recursively to a value. The final value is then turned
 * into a Boolean. The evaluation is lenient: wrongly typed or missing operands give false or null
 * instead of failing. It throws only when the constraint cannot be parsed, on division by zero and
 * on operators it does not support. Asserted constraints go through evaluateAssertion, and an
 * Invariant's negation flag is applied after that.
 */
package cn.com.norromex.artstudio.nyx.constraint.evaluator

import cn.com.norromex.artstudio.nyx.constraint.parser.ConstraintExpressionParser
import cn.com.norromex.artstudio.nyx.constraint.parser.ConstraintParseException
import cn.com.norromex.artstudio.nyx.constraint.parser.FeatureRefExpr
import cn.com.norromex.artstudio.nyx.constraint.parser.RawValueExpr
import cn.com.norromex.artstudio.nyx.constraint.resolver.ConstraintValueResolver
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.BinaryExpr
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Expr
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Operator
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.UnaryExpr
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.ValueExpr
import org.eclipse.syson.sysml.AssertConstraintUsage
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Invariant

/**
 * Constraint evaluator.
 * Evaluates SysML constraints / assertions against a set of parameter values.
 *
 * @param valueResolver Resolves parameter values from the SysML model.
 */
class ConstraintEvaluator(
    private val valueResolver: ConstraintValueResolver,
) {
    /**
     * One parser instance is shared by every call, so parse results depend only on the constraint
     * passed in.
     */
    private val parser = ConstraintExpressionParser()

    /**
     * Evaluates a [ConstraintUsage] (often from an assertion) and returns the result.
     *
     * @param constraintUsage Constraint usage, typically from [AssertConstraintUsage.getAssertedConstraint].
     * @return Evaluation result as a [Boolean].
     */
    fun evaluateAssertion(constraintUsage: ConstraintUsage): Boolean {
        // A null parse result is turned into an exception so that evaluation never runs on a
        // missing tree.
        val expr = parser.parse(constraintUsage)
            ?: throw ConstraintParseException("无法解析约束表达式: ${constraintUsage.name}")
        val parameterValues = valueResolver.resolveParameterValues(constraintUsage)
        val evalContext = SysMLEvalContext(parameterValues)
        // Any non-Boolean result is converted: 3 or -0.5 gives true, 0 or 0.0 gives false, and
        // null or a string gives false.
        val result = evaluateExpression(expr, evalContext)
        return when (result) {
            is Boolean -> result
            is Number -> result.toDouble() != 0.0
            else -> false
        }
    }

    /**
     * Evaluates the asserted constraint from an [AssertConstraintUsage].
     *
     * This method reads `AssertConstraintUsage.getAssertedConstraint()`,
     * evaluates it, and handles the negation flag.
     *
     * @param assertConstraint AssertConstraintUsage instance.
     * @return Evaluation result (`true` means assertion holds).
     */
    fun evaluateAssertConstraint(assertConstraint: AssertConstraintUsage): Boolean {
        val assertedConstraint = assertConstraint.assertedConstraint
            ?: throw ConstraintParseException("AssertConstraintUsage 没有关联的约束")
        val result = evaluateAssertion(assertedConstraint)
        // Negation applies only when the assertion object is also an Invariant; otherwise the
        // result is returned unchanged.
        val isNegated = (assertConstraint as? Invariant)?.isIsNegated ?: false
        return if (isNegated) !result else result
    }

    /**
     * Evaluates a constraint expression with the given context.
     */
    private fun evaluateExpression(expr: Expr, context: SysMLEvalContext): Any? {
        // Feature references are looked up by name in the context, and a missing name evaluates to
        // null rather than failing.
        return when (expr) {
            is BinaryExpr -> evaluateBinaryExpr(expr, context)
            is UnaryExpr -> evaluateUnaryExpr(expr, context)
            is ValueExpr -> expr.value
            is RawValueExpr -> expr.rawValue
            is FeatureRefExpr -> context.getValue(expr.featureName)
            else -> null
        }
    }

    /**
     * Evaluates a binary expression.
     */
    private fun evaluateBinaryExpr(expr: BinaryExpr, context: SysMLEvalContext): Any? {
        // Both operands are always evaluated before the operator is chosen, so And and Or do not
        // short-circuit; a division by zero on the right side throws even when the left side is
        // false.
        val leftValue = evaluateExpression(expr.leftExpr, context)
        val rightValue = evaluateExpression(expr.rightExpr, context)

        return when (expr.op) {
            Operator.Equals -> compareEquals(leftValue, rightValue)
            Operator.NotEquals -> !compareEquals(leftValue, rightValue)
            Operator.LessThan -> compareNumbers(leftValue, rightValue) { l, r -> l < r }
            Operator.LessThanEquals -> compareNumbers(leftValue, rightValue) { l, r -> l <= r }
            Operator.GreaterThan -> compareNumbers(leftValue, rightValue) { l, r -> l > r }
            Operator.GreaterThanEquals -> compareNumbers(leftValue, rightValue) { l, r -> l >= r }
            // A non-Boolean operand counts as false, so a numeric 1 combined with And gives false.
            Operator.And -> (leftValue as? Boolean ?: false) && (rightValue as? Boolean ?: false)
            Operator.Or -> (leftValue as? Boolean ?: false) || (rightValue as? Boolean ?: false)
            // Arithmetic is always done in Double, so 2 + 3 with integer operands yields 5.0.
            Operator.Add -> arithmeticOperation(leftValue, rightValue) { l, r -> l + r }
            Operator.Sub -> arithmeticOperation(leftValue, rightValue) { l, r -> l - r }
            Operator.Mul -> arithmeticOperation(leftValue, rightValue) { l, r -> l * r }
            Operator.Div -> arithmeticOperation(leftValue, rightValue) { l, r ->
                if (r == 0.0) {
                    // Only the divisor is checked; a non-number operand never reaches here because
                    // arithmeticOperation returns null first.
                    throw EvaluationException("除零错误")
                }
                l / r
            }
            Operator.Power -> arithmeticOperation(leftValue, rightValue) { base, exp -> Math.pow(base, exp) }
            // Assign yields the right-hand value, and the left side has already been evaluated for
            // nothing.
            Operator.Assign -> rightValue
            else -> throw UnsupportedOperationException("不支持的运算符: ${expr.op}")
        }
    }

    /**
     * Evaluates a unary expression.
     */
    private fun evaluateUnaryExpr(expr: UnaryExpr, context: SysMLEvalContext): Any? {
        val value = evaluateExpression(expr.expr, context)
        return when (expr.op) {
            // Null or non-Boolean operands count as false, so Not of a missing feature yields
            // true.
            Operator.Not -> !(value as? Boolean ?: false)
            else -> throw UnsupportedOperationException("不支持的一元运算符: ${expr.op}")
        }
    }

    /**
     * Compares two values for equality.
     */
    private fun compareEquals(left: Any?, right: Any?): Boolean {
        return when {
            left == null && right == null -> true
            left == null || right == null -> false
            // Numbers of different types are compared as Doubles, so integer 5 equals 5.0; other
            // types use plain equals.
            left is Number && right is Number -> left.toDouble() == right.toDouble()
            else -> left == right
        }
    }

    /**
     * Compares two numbers using a custom comparator.
     */
    private fun compareNumbers(left: Any?, right: Any?, compare: (Double, Double) -> Boolean): Boolean {
        // A null or non-numeric operand makes every ordering comparison false, so with x missing
        // both x < 1 and x >= 1 are false.
        val leftNum = left as? Number ?: return false
        val rightNum = right as? Number ?: return false
        return compare(leftNum.toDouble(), rightNum.toDouble())
    }

    /**
     * Performs an arithmetic operation on two numbers.
     */
    private fun arithmeticOperation(
        left: Any?,
        right: Any?,
        operation: (Double, Double) -> Double,
    ): Double? {
        // Returning null here lets a bad operand spread upward: (a + 1) > 2 with a non-numeric a
        // becomes null > 2, which gives false.
        val leftNum = left as? Number ?: return null
        val rightNum = right as? Number ?: return null
        return operation(leftNum.toDouble(), rightNum.toDouble())
    }
}
