/*
 * Binary node whose operator is chosen by the caller; the only change from its base is that
 * visitors are routed to their typed-expression handler.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.binary

import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstTypedExpression(left: AstExpression, op: AstOperator, right: AstExpression)
    : AstBinaryExpression(left, op, right) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstTypedExpression(this)
    }
}
