/*
 * Lets a statement appear where an expression is expected by wrapping it in an expression node.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.primary

import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.stmt.AstStatement
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstStatementExpression(
        val statement: AstStatement
) : AstExpressionImpl() {
    /**
     * Dispatches to the statement-expression callback; the visitor reaches the wrapped statement
     * through the statement property.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstStatementExpression(this)
    }
}
