/*
 * Two-operand expression node whose evaluation is handed to a visitor.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value

class BinaryExpr(
    val op: Operator,
    val leftExpr: Expr,
    val rightExpr: Expr,
    ops: ExprOps = ExprOps()
) : AbstractExpr(ops) {

    /**
     * Lets callers pass raw Values, each wrapped in a ValueExpr.
     */
    constructor(
        op: Operator,
        leftValue: Value,
        rightValue: Value,
        ops: ExprOps = ExprOps()
    ) : this(op, ValueExpr(leftValue), ValueExpr(rightValue), ops)

    /**
     * Returns whatever the visitor produces; executeExpr casts it to Value.
     */
    override fun accept(visitor: Visitor): Any {
        return visitor.visitBinaryExpr(this)
    }
}
