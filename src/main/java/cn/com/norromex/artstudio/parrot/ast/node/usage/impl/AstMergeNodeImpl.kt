/*
 * Marks a merge among the control nodes; it carries no data of its own and only routes visitors to
 * their merge handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstMergeNode
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition] Merge Node
 *
 * @see AstControlNode
 */
open class AstMergeNodeImpl : AstControlNodeImpl(), AstMergeNode {

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstMergeNode(this)
}
