/*
 * Plain holder for the targets and the lastComma flag, visited as a single expression node.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.primary

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstExpressionImpl
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Both values are stored exactly as passed, with no checks, so an empty targets list is accepted.
 */
class AstSequenceMemberExpressionImpl(
        override val targets: List<AstExpression>,
        override val lastComma: Boolean
) : AstExpressionImpl(), AstSequenceMemberExpression {
    /**
     * Dispatches to the sequence-member callback, which then decides how to use targets and
     * lastComma.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstSequenceMemberExpression(this)
    }
}
