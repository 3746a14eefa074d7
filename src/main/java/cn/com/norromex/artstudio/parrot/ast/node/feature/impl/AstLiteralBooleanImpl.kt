/*
 * An expression node holding the literal Boolean value it was parsed with.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralBoolean
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstLiteralBooleanImpl(
    override val value: Boolean
) : AstLiteralExpressionImpl(), AstLiteralBoolean {

    /**
     * Overrides the base accept, which throws for every node that is not a name.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstLiteralBoolean(this)

}
