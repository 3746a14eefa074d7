/*
 * Represents a null expression as a node with no fields of its own, which sends visitors to their
 * null-expression callback.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstNullExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * null表达式
 *
 * 形如：(), Null
 */
class AstNullExpressionImpl : AstExpressionImpl(), AstNullExpression {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstNullExpression(this)
}
