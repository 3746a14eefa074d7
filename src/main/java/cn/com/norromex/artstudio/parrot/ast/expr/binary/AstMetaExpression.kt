/*
 * Binary node whose operator is fixed to BinaryOp.META; the only change from its base is that
 * visitors are routed to their meta handler.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.binary

import cn.com.norromex.artstudio.parrot.ast.expr.op.BinaryOp
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstMetaExpression(left: AstExpression, right: AstExpression) : AstBinaryExpression(left, BinaryOp.META, right) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstMetaExpression(this)
    }
}
