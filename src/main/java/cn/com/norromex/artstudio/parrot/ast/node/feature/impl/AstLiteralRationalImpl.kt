/*
 * Rational literal whose numeric value is a Double given at construction and never changed.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralRational
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstLiteralRationalImpl(
    override val value: Double
) : AstLiteralExpressionImpl(), AstLiteralRational {

    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstLiteralRational(this)

}
