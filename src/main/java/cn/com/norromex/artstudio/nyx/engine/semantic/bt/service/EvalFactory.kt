/*
 * Builds unary or binary expression nodes from loosely typed arguments and evaluates them. The Any
 * overload wraps each Value in a ValueExpr, keeps each Expr as is and silently drops any other
 * argument; the Value overload wraps every argument. Both pass the list on to the Expr overload,
 * which picks the node type from the operator's variate after checking the argument count.
 * executeExpr runs a fresh DefaultVisitor over the tree.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service

import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.BinaryExpr
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.DefaultVisitor
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Expr
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.ExprOps
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Operator
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.UnaryExpr
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.ValueExpr
import cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr.Variate
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value

object EvalFactory {

    fun createExpr(operator: Operator, ops: ExprOps, vararg v: Any): Expr {
        // Dropping unknown types shifts positions, so (value, "x", expr) becomes two operands and
        // passes the binary count check.
        val exprs = v.map {
            if (it is Value) {
                ValueExpr(it)
            } else if (it is Expr) {
                it
            } else {
                null
            }
        }.filterNotNull()
        return createExpr(operator, ops, *exprs.toTypedArray())
    }

    fun createExpr(operator: Operator, ops: ExprOps, vararg v: Value): Expr {
        return createExpr(operator, ops, *v.map { ValueExpr(it) }.toTypedArray())
    }

    fun createExpr(operator: Operator, ops: ExprOps, vararg v: Expr): Expr {
        // A variate other than Unary or Binary throws before any argument count is checked.
        return when (operator.variate) {
            Variate.Unary -> {
                // The count must match exactly, so two arguments for a unary operator throw
                // NotHasEnoughArgException too.
                validArgCountAndThrow(1, v.toList())
                UnaryExpr(operator, v[0], ops)
            }
            Variate.Binary -> {
                validArgCountAndThrow(2, v.toList())
                BinaryExpr(operator, v[0], v[1], ops)
            }
            else -> {
                throw NotSupportedOperatorException()
            }
        }
    }

    private fun validArgCount(expect: Int, v: List<Expr>): Boolean {
        return v.size == expect
    }

    private fun validArgCountAndThrow(expect: Int, v: List<Expr>) {
        if (!validArgCount(expect, v)) {
            throw NotHasEnoughArgException()
        }
    }

    fun executeExpr(expr: Expr): Value {
        // The cast throws ClassCastException if the visitor returns anything that is not a Value.
        return expr.accept(DefaultVisitor()) as Value
    }
}
