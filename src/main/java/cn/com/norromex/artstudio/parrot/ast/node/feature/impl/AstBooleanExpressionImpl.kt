/*
 * Expression node for boolean expressions that keeps everything from AstExpressionImpl and only
 * sends visitors to visitAstBooleanExpression instead of visitAstExpression.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstBooleanExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstBooleanExpressionImpl : AstExpressionImpl(), AstBooleanExpression {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstBooleanExpression(this)
    }
}
