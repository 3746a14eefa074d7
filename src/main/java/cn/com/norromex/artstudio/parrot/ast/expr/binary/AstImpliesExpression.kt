/*
 * Binary node whose operator is fixed to BinaryOp.IMPLIES; the only change from its base is that
 * visitors are routed to their implies handler.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.binary

import cn.com.norromex.artstudio.parrot.ast.expr.op.BinaryOp
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstImpliesExpression(left: AstExpression, right: AstExpression) : AstBinaryExpression(left, BinaryOp.IMPLIES, right) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstImpliesExpression(this)
    }
}
