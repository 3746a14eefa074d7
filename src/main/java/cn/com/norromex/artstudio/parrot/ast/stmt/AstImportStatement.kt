/*
 * An import statement that keeps its parent's member list, adds a filter expression, and goes to
 * the visitor's import callback.
 */
package cn.com.norromex.artstudio.parrot.ast.stmt

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstImportStatement(
    members: List<AstNode>,
    val filterExpression: AstExpression,
) : AstMemberStatement(members) {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstImportStatement(this)
}
