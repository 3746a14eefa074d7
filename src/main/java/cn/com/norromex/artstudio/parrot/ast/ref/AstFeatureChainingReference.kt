/*
 * Keeps an expression as a type reference resolved against ResolveTarget.FEATURE; accept routes
 * the node to visitAstFeatureChainingReference and returns that method's value.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

class AstFeatureChainingReference(expression: AstExpression) : AstTypeReference(
    expression = expression, resolveTarget = ResolveTarget.FEATURE
) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstFeatureChainingReference(this)
    }
}
