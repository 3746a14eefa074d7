/*
 * A concrete sequence node with the same receiver and target storage as the bracket node, told
 * apart only by its visitor callback.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.primary

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstSequenceExpressionImpl(receiver: AstExpression, target: AstExpression)
    : AstPrimaryExpressionImpl(receiver = receiver, target = target), AstSequenceExpression {
    /**
     * Selects the sequence callback; a visitor treats this node differently from a bracket node
     * only through this choice.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstSequenceExpression(this)
    }
}
