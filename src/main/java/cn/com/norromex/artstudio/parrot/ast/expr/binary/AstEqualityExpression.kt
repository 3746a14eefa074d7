/*
 * Binary node for equality comparisons whose operator is supplied by the caller rather than fixed;
 * visitors are routed to their equality handler instead of the generic one.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.binary

import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstEqualityExpression(left: AstExpression, op: AstOperator, right: AstExpression)
    : AstBinaryExpression(left, op, right) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstEqualityExpression(this)
    }
}
