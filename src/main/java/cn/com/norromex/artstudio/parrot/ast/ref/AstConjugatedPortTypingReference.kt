/*
 * Wraps an expression as a type reference that resolves against ResolveTarget.CONJUGATION; accept
 * returns whatever the visitor's visitAstConjugatedPortTypingReference produces for this node.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

class AstConjugatedPortTypingReference(expression: AstExpression) : AstTypeReference(
    expression = expression, resolveTarget = ResolveTarget.CONJUGATION
) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstConjugatedPortTypingReference(this)
    }
}
