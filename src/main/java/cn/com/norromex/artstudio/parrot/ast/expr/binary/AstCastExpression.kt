/*
 * Binary node for a cast with the operator fixed to BinaryOp.AS; it differs from its base only in
 * routing visitors to their cast handler.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.binary

import cn.com.norromex.artstudio.parrot.ast.expr.op.BinaryOp
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstCastExpression(left: AstExpression, right: AstExpression) : AstBinaryExpression(left, BinaryOp.AS, right) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstCastExpression(this)
    }
}
