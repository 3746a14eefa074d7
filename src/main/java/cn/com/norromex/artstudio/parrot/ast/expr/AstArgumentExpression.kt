/*
 * Base for call-argument nodes holding a value expression; being sealed, its subclasses must share
 * its package and module.
 */
package cn.com.norromex.artstudio.parrot.ast.expr

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstExpressionImpl
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

sealed class AstArgumentExpression(open val value: AstExpression) : AstExpressionImpl() {
    /**
     * Both named and positional arguments inherit this, so both reach the same visitor method.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstArgumentExpression(this)
    }
}
