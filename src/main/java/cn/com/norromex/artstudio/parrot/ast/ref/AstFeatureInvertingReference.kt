/*
 * Wraps an expression as a type reference resolved against ResolveTarget.FEATURE; accept
 * dispatches to visitAstFeatureInvertingReference and returns the value that method produces.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

class AstFeatureInvertingReference(expression: AstExpression) : AstTypeReference(
    expression = expression, resolveTarget = ResolveTarget.FEATURE
) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstFeatureInvertingReference(this)
    }
}
