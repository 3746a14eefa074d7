/*
 * Wraps a list of argument expressions in one expression node, so visitors see the whole list as a
 * single node.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.primary

import cn.com.norromex.artstudio.parrot.ast.expr.AstArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstExpressionImpl
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstArgumentListExpression(
        val args: List<AstArgumentExpression>
) : AstExpressionImpl() {

    /**
     * Double dispatch: hands itself to the visitor's argument-list callback and returns whatever
     * that callback produces.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstArgumentListExpression(this)
    }
}
