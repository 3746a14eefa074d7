/*
 * Constructor call node whose callee and arguments are stored by AstInstantiationExpressionImpl,
 * with its own visitor entry point.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.expr.AstArgumentExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstConstructorExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Arguments are typed more narrowly here as AstArgumentExpression, though the parent exposes them
 * as plain AstExpression.
 */
class AstConstructorExpressionImpl(
    callee: AstExpression,
    args: List<AstArgumentExpression>
) : AstInstantiationExpressionImpl(callee, args), AstConstructorExpression {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstConstructorExpression(this)
}
