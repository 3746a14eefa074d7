/*
 * Holds an expression as a type reference resolved against ResolveTarget.FEATURE; accept routes
 * the node to visitAstSubsettingEntry and returns its result.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

class AstSubsettingEntry(expression: AstExpression) : AstTypeReference(
    expression = expression, resolveTarget = ResolveTarget.FEATURE
) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstSubsettingEntry(this)
    }
}
