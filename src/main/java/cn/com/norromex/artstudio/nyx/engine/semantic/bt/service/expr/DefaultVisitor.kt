/*
 * Evaluates expression trees by recursive visiting: ValueExpr leaves yield their stored value, and
 * unary and binary nodes first evaluate their children through accept and then dispatch on the
 * operator to a helper that checks operand types. Each helper builds a new BooleanValue,
 * IntegerValue or StringValue result rather than changing its operands. Integers support Add, Sub,
 * Mul, Div and all comparisons, strings support only Add, and booleans support Not, And and Or.
 * Any other operator or type pairing raises NotSupportedOperatorException or
 * NotSupportedOperandException.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.boolValue
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.NotSupportedOperandException
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.NotSupportedOperatorException
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.BooleanValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.IntegerValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.StringValue
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value

class DefaultVisitor : Visitor {

    /**
     * The operand is evaluated before the operator is checked, so even an unsupported unary
     * operator runs the child's evaluation first; only Not is handled.
     */
    override fun visitUnary(expr: UnaryExpr): Any {
        val result = expr.expr.accept(this)
        return when (expr.op) {
            Operator.Not -> visitNot(result, expr.ops)
            else -> throw NotSupportedOperatorException()
        }
    }

    /**
     * Both children are evaluated, left then right, before dispatch, so And and Or always evaluate
     * both sides. Power and Not are listed and rejected here because this when is returned as an
     * expression and must cover every Operator.
     */
    override fun visitBinaryExpr(expr: BinaryExpr): Any {
        val left = expr.leftExpr.accept(this)
        val right = expr.rightExpr.accept(this)
        return when (expr.op) {
            Operator.Add -> visitAdd(left, right, expr.ops)
            Operator.Div -> visitDiv(left, right, expr.ops)
            Operator.Mul -> visitMul(left, right, expr.ops)
            Operator.Sub -> visitSub(left, right, expr.ops)
            Operator.And -> visitAnd(left, right, expr.ops)
            Operator.Or -> visitOr(left, right, expr.ops)
            Operator.Assign -> visitAssign(left, right, expr.ops)
            Operator.LessThan -> visitLessThan(left, right, expr.ops)
            Operator.LessThanEquals -> visitLessThanEquals(left, right, expr.ops)
            Operator.GreaterThan -> visitGreaterThan(left, right, expr.ops)
            Operator.GreaterThanEquals -> visitGreaterThanEquals(left, right, expr.ops)
            Operator.Equals -> visitEquals(left, right, expr.ops)
            Operator.NotEquals -> visitNotEquals(left, right, expr.ops)
            Operator.Power -> throw NotSupportedOperatorException()
            Operator.Not -> throw NotSupportedOperatorException()
        }
    }

    /**
     * Leaf case that ends the recursion; the stored value is returned as is.
     */
    override fun visitValue(expr: ValueExpr): Any {
        return expr.value
    }

    /**
     * A fresh BooleanValue holds the negation, so true gives false; any non-boolean operand
     * throws.
     */
    fun visitNot(value: Any, ops: ExprOps): BooleanValue {
        if (value is BooleanValue) {
            return BooleanValue().also { it.value = !value.value }
        }
        throw NotSupportedOperandException()
    }

    /**
     * Behaviour depends on the operand types: two integers are summed, so 2 and 3 give 5, and two
     * strings are concatenated, so "ab" and "c" give "abc". Mixed types such as an integer and a
     * string throw.
     */
    fun visitAdd(leftValue: Any, rightValue: Any, ops: ExprOps): Value {
        if (leftValue is IntegerValue && rightValue is IntegerValue) {
            return IntegerValue().also { it.value = leftValue.value + rightValue.value }
        }
        if (leftValue is StringValue && rightValue is StringValue) {
            return StringValue().also { it.value = leftValue.value + rightValue.value }
        }
        throw NotSupportedOperandException()
    }

    /**
     * Only integer pairs are accepted, and the quotient comes from Kotlin's division on their
     * values.
     */
    fun visitDiv(leftValue: Any, rightValue: Any, ops: ExprOps): Value {
        if (leftValue is IntegerValue && rightValue is IntegerValue) {
            return IntegerValue().also { it.value = leftValue.value / rightValue.value }
        }
        throw NotSupportedOperandException()
    }

    fun visitMul(leftValue: Any, rightValue: Any, ops: ExprOps): Value {
        if (leftValue is IntegerValue && rightValue is IntegerValue) {
            return IntegerValue().also { it.value = leftValue.value * rightValue.value }
        }
        throw NotSupportedOperandException()
    }

    fun visitSub(leftValue: Any, rightValue: Any, ops: ExprOps): Value {
        if (leftValue is IntegerValue && rightValue is IntegerValue) {
            return IntegerValue().also { it.value = leftValue.value - rightValue.value }
        }
        throw NotSupportedOperandException()
    }

    /**
     * Both booleans are already evaluated by visitBinaryExpr, so the non-short-circuit and only
     * combines them.
     */
    fun visitAnd(leftValue: Any, rightValue: Any, ops: ExprOps): Value {
        if (leftValue is BooleanValue && rightValue is BooleanValue) {
            return BooleanValue().also {
                it.value = leftValue.value.and(rightValue.value)
            }
        }
        throw NotSupportedOperandException()
    }

    fun visitOr(leftValue: Any, rightValue: Any, ops: ExprOps): Value {
        if (leftValue is BooleanValue && rightValue is BooleanValue) {
            return BooleanValue().also {
                it.value = leftValue.value.or(rightValue.value)
            }
        }
        throw NotSupportedOperandException()
    }

    /**
     * The left operand's value is ignored and nothing is stored. The result is a copy of the
     * right-hand value, and a right side that is not a Value throws.
     */
    fun visitAssign(leftValue: Any, rightValue: Any, ops: ExprOps): Value {
        if (rightValue is Value) {
            return rightValue.copy()
        }
        throw NotSupportedOperandException()
    }

    /**
     * Shared by the six comparison operators: the lambda decides the relation, and its Boolean
     * result is wrapped through the boolValue extension. Only integer pairs are compared, so
     * Equals and NotEquals on strings or booleans throw rather than returning false.
     */
    fun visitCompare(
        f: (IntegerValue, IntegerValue) -> Boolean,
        leftValue: Any,
        rightValue: Any,
        ops: ExprOps,
    ): Value {
        if (leftValue is IntegerValue && rightValue is IntegerValue) {
            return f(leftValue, rightValue).boolValue()
        }
        throw NotSupportedOperandException()
    }

    /**
     * With 3 and 5 this yields true, and with 5 and 5 it yields false.
     */
    fun visitLessThan(leftValue: Any, rightValue: Any, ops: ExprOps): Value {
        return visitCompare({ l: IntegerValue, r: IntegerValue -> l.value < r.value }, leftValue, rightValue, ops)
    }

    /**
     * With 5 and 5 this yields true, unlike visitLessThan.
     */
    fun visitLessThanEquals(leftValue: Any, rightValue: Any, ops: ExprOps): Value {
        return visitCompare({ l: IntegerValue, r: IntegerValue -> l.value <= r.value }, leftValue, rightValue, ops)
    }

    fun visitGreaterThan(leftValue: Any, rightValue: Any, ops: ExprOps): Value {
        return visitCompare({ l: IntegerValue, r: IntegerValue -> l.value > r.value }, leftValue, rightValue, ops)
    }

    fun visitGreaterThanEquals(leftValue: Any, rightValue: Any, ops: ExprOps): Value {
        return visitCompare({ l: IntegerValue, r: IntegerValue -> l.value >= r.value }, leftValue, rightValue, ops)
    }

    fun visitEquals(leftValue: Any, rightValue: Any, ops: ExprOps): Value {
        return visitCompare({ l: IntegerValue, r: IntegerValue -> l.value == r.value }, leftValue, rightValue, ops)
    }

    fun visitNotEquals(leftValue: Any, rightValue: Any, ops: ExprOps): Value {
        return visitCompare({ l: IntegerValue, r: IntegerValue -> l.value != r.value }, leftValue, rightValue, ops)
    }
}
