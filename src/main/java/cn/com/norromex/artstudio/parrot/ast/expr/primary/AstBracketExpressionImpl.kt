/*
 * A concrete bracket node that reuses the primary-expression storage and differs only in which
 * visitor callback it selects.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.primary

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Receiver and target are passed unchanged to the shared base, which also lists them as the two
 * operator operands.
 */
class AstBracketExpressionImpl(receiver: AstExpression, target: AstExpression)
    : AstPrimaryExpressionImpl(receiver = receiver, target = target), AstBracketExpression {
    /**
     * Routes to the bracket callback instead of the sequence one, even though both node kinds hold
     * the same data.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstBracketExpression(this)
    }
}
