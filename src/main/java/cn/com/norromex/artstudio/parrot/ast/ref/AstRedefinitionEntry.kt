/*
 * Wraps an expression as a type reference with ResolveTarget.REDEFINITION; accept hands this node
 * to visitAstRedefinitionEntry and returns the value that visitor computes.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

class AstRedefinitionEntry(expression: AstExpression) : AstTypeReference(
    expression = expression, resolveTarget = ResolveTarget.REDEFINITION
) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstRedefinitionEntry(this)
    }
}
