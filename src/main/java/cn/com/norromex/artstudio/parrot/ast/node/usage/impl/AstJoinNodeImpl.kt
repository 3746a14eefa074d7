/*
 * Marks a join among the control nodes; it adds no data and only makes visitors call their join
 * handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstJoinNode
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition] Join Node
 *
 * @see AstControlNode
 */
open class AstJoinNodeImpl : AstControlNodeImpl(), AstJoinNode {

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstJoinNode(this)
}
