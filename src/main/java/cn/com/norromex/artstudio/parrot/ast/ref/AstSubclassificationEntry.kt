/*
 * Specializes the specification entry with ResolveTarget.CLASSIFIER and overrides accept, so
 * visitors receive it through visitAstSubclassificationEntry rather than
 * visitAstSpecificationEntry.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

class AstSubclassificationEntry(expression: AstExpression) : AstSpecificationEntry(
    expression = expression, resolveTarget = ResolveTarget.CLASSIFIER
) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstSubclassificationEntry(this)
    }
}
