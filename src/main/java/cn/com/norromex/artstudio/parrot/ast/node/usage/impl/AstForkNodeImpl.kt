/*
 * Marks a fork among the control nodes; it adds no data and only makes visitors call their fork
 * handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstForkNode
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition] Fork Node
 *
 * @see AstControlNode
 */
open class AstForkNodeImpl : AstControlNodeImpl(), AstForkNode {

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstForkNode(this)
}
