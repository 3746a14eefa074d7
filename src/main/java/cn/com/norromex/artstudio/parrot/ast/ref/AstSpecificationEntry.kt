/*
 * This class is open, and its resolveTarget defaults to TYPE. A subclass can pass a different
 * target, as AstSubclassificationEntry passes CLASSIFIER, and can override accept, which here
 * dispatches to visitAstSpecificationEntry.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

open class AstSpecificationEntry(
    expression: AstExpression, resolveTarget: ResolveTarget = ResolveTarget.TYPE
) : AstTypeReference(expression = expression, resolveTarget = resolveTarget) {

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstSpecificationEntry(this)
    }
}
