/*
 * Holds an expression as a type reference resolved against ResolveTarget.TYPE; accept dispatches
 * to visitAstDifferencingReference and returns whatever that visitor computes.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

class AstDifferencingReference(expression: AstExpression) : AstTypeReference(
    expression = expression, resolveTarget = ResolveTarget.TYPE
) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstDifferencingReference(this)
    }
}
