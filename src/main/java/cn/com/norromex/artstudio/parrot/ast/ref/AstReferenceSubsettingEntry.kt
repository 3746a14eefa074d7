/*
 * Builds a type reference with ResolveTarget.REFERENCE_SUBSETTING. When no expression is given,
 * the default is a fresh AstEmptyExpression, and targetNode is an optional node that defaults to
 * null. accept dispatches to visitAstReferenceSubsettingEntry.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.expr.AstEmptyExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

class AstReferenceSubsettingEntry(
    expression: AstExpression = AstEmptyExpression(),
    val targetNode: AstNode? = null
) : AstTypeReference(
    expression = expression, resolveTarget = ResolveTarget.REFERENCE_SUBSETTING
) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstReferenceSubsettingEntry(this)
    }
}
