/*
 * Infinity literal whose value is always the fixed text "*", with its own visitor entry point.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralInfinity
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstLiteralInfinityImpl : AstLiteralExpressionImpl(), AstLiteralInfinity {
    override val value: String = "*"

    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstLiteralInfinity(this)
}
