/*
 * Models a selection of a target from a receiver. Both expressions go unchanged to the
 * primary-expression base, which holds them. This class only overrides the visitor callback.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstPrimaryExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstSelectExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * 选择表达式
 *
 * 示例：Charger::pickedCharger
 */
open class AstSelectExpressionImpl(
    receiver: AstExpression,
    target: AstExpression
) : AstPrimaryExpressionImpl(receiver, target), AstSelectExpression {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstSelectExpression(this)
}
