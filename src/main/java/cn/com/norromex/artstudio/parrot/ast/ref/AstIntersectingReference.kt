/*
 * Stores an expression as a type reference resolved against ResolveTarget.TYPE; accept calls
 * visitAstIntersectingReference on the visitor and returns that method's result.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

class AstIntersectingReference(expression: AstExpression) : AstTypeReference(
    expression = expression, resolveTarget = ResolveTarget.TYPE
) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstIntersectingReference(this)
    }
}
