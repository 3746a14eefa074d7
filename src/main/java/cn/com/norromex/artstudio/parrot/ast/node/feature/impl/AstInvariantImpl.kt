/*
 * Invariant node: a boolean expression with a negation flag, false by default, dispatched to
 * visitAstInvariant.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvariant
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstInvariantImpl : AstBooleanExpressionImpl(), AstInvariant {

    override var isNegated: Boolean = false

    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstInvariant(this)
}
