/*
 * Represents an ordered chain of segment expressions as one node; segment order is kept exactly as
 * given.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.primary

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstExpressionImpl
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstMemberExpression(
        val segments: List<AstExpression>
) : AstExpressionImpl() {
    /**
     * Dispatches to the visitor's member-expression callback; this node does not walk the segments
     * itself.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstMemberExpression(this)
    }
}
