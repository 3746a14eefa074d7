/*
 * Stores an expression as a type reference with ResolveTarget.TYPE; accept calls the visitor's
 * visitAstDisjoiningReference with this node and returns its result.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

class AstDisjoiningReference(expression: AstExpression) : AstTypeReference(
    expression = expression, resolveTarget = ResolveTarget.TYPE
) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstDisjoiningReference(this)
    }
}
