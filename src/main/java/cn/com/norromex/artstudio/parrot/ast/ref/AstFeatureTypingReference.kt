/*
 * Holds an expression as a type reference with ResolveTarget.TYPE; accept passes the node to
 * visitAstFeatureTypingReference and returns whatever that visitor returns.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

class AstFeatureTypingReference(expression: AstExpression) : AstTypeReference(
    expression = expression, resolveTarget = ResolveTarget.TYPE
) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstFeatureTypingReference(this)
    }
}
