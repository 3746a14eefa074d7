/*
 * Expression with no content; visiting it calls the visitor's empty-expression method and returns
 * that result.
 */
package cn.com.norromex.artstudio.parrot.ast.expr

import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstExpressionImpl
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstEmptyExpression : AstExpressionImpl() {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstEmptyExpression(this)
    }
}
