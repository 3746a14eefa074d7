/*
 * A statement holding a list of member nodes, empty by default. The secondary constructor wraps a
 * single member in a one-element list.
 */
package cn.com.norromex.artstudio.parrot.ast.stmt

import cn.com.norromex.artstudio.parrot.ast.AbstractAstNode
import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstMemberStatement(
    val members: List<AstNode> = emptyList(),
) : AbstractAstNode(), AstStatement {
    constructor(member: AstNode) : this(listOf(member))

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstMemberStatement(this)
    }
}
