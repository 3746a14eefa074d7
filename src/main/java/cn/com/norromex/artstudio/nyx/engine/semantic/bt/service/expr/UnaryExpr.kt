/*
 * Expression node that applies one operator to a single operand; accept hands this node to
 * Visitor.visitUnary.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.bt.service.expr

class UnaryExpr(
    val op: Operator,
    val expr: Expr,
    ops: ExprOps = ExprOps(),
) : AbstractExpr(ops) {
    override fun accept(visitor: Visitor): Any = visitor.visitUnary(this)
}
