/*
 * Carries an expression as a type reference targeting ResolveTarget.FEATURE; accept sends the node
 * to visitAstFeatureConjugationReference and returns the visitor's result.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

class AstFeatureConjugationReference(expression: AstExpression) : AstTypeReference(
    expression = expression, resolveTarget = ResolveTarget.FEATURE
) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstFeatureConjugationReference(this)
    }
}
