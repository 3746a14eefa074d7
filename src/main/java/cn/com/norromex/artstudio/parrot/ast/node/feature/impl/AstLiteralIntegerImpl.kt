/*
 * An expression node holding the literal Int value it was parsed with.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInteger
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstLiteralIntegerImpl(
    override val value: Int
) : AstLiteralExpressionImpl(), AstLiteralInteger {

    /**
     * Overrides the base accept, which throws for every node that is not a name.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstLiteralInteger(this)

}
