/*
 * Wraps an expression as a reference node. The constructor tags the expression with a resolve
 * target, which is member lookup unless a subclass passes another. The node's symbol reads and
 * writes through to that expression.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

import cn.com.norromex.artstudio.parrot.ast.AbstractAstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

import org.eclipse.syson.sysml.Element

abstract class AstTypeReference(
    val expression: AstExpression,
    resolveTarget: ResolveTarget = ResolveTarget.MEMBER,
) : AbstractAstNode() {

    init {
        expression.resolveTarget = resolveTarget
    }

    /**
     * The node keeps no symbol of its own, so setting it here and setting expression.symbol are
     * the same write.
     */
    override var symbol: Element?
        get() = expression.symbol
        set(value) {
            expression.symbol = value
        }

    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstTypeReference(this)
}
