/*
 * Three-operand expression holding a condition, a first branch and a then branch, each introduced
 * by its own operator.
 */
package cn.com.norromex.artstudio.parrot.ast.expr

import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.expr.op.TernaryOp
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstOperatorExpressionImpl
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Only conditionOp and the three expressions, in condition, first, then order, go to the operator
 * base, so firstOp and thenOp live only here; conditionOp defaults to TernaryOp.IF, so callers
 * using named arguments can omit it.
 */
data class AstTernaryExpression(
    val conditionOp: AstOperator = TernaryOp.IF,
    val conditionExpression: AstExpression,
    val firstOp: AstOperator,
    val firstExpression: AstExpression,
    val thenOp: AstOperator,
    val thenExpression: AstExpression
) : AstOperatorExpressionImpl(
    conditionOp, listOf(conditionExpression, firstExpression, thenExpression)
) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstTernaryExpression(this)
    }
}
