/*
 * Represents an operator applied to an ordered list of operand nodes, both fixed at construction,
 * and sends visitors to the operator callback.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstOperatorExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * 操作符表达式
 *
 * 示例：(10)
 */
open class AstOperatorExpressionImpl(
    override val op: AstOperator,
    override val operands: List<AstNode>
) : AstExpressionImpl(), AstOperatorExpression {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstOperatorExpression(this)

    /**
     * Each operand prints through its own toString, so operands a and b give Op(op, a, b), and an
     * empty list gives Op(op, ).
     */
    override fun toString() = "Op($op, ${operands.joinToString(", ")})"
}
