/*
 * Collect expression whose receiver and target are held by AstPrimaryExpressionImpl, adding only
 * its own visitor entry point.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.expr.primary.AstPrimaryExpressionImpl
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstCollectExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Both operands go straight to the parent constructor, so this class keeps no state of its own.
 */
class AstCollectExpressionImpl(
    receiver: AstExpression,
    target: AstExpression
) : AstPrimaryExpressionImpl(receiver, target), AstCollectExpression {

    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstCollectExpression(this)

}
