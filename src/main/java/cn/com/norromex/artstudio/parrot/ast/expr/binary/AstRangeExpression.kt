/*
 * Binary node whose operator is fixed to BinaryOp.RANGE; the only change from its base is that
 * visitors are routed to their range handler.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.binary

import cn.com.norromex.artstudio.parrot.ast.expr.op.BinaryOp
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstRangeExpression(left: AstExpression, right: AstExpression) : AstBinaryExpression(left, BinaryOp.RANGE, right) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstRangeExpression(this)
    }
}
