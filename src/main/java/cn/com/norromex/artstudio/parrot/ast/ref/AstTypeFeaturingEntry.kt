/*
 * Marks a type-featuring reference whose expression is resolved as a type, and sends visitors to
 * their type-featuring callback rather than the generic one.
 */
package cn.com.norromex.artstudio.parrot.ast.ref

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget

class AstTypeFeaturingEntry(
    expression: AstExpression,
) : AstTypeReference(expression, resolveTarget = ResolveTarget.TYPE) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstTypeFeaturingEntry(this)
    }
}
