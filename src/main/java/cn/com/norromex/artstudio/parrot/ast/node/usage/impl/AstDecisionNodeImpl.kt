/*
 * Decision node: a control node with its own visitor dispatch.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstDecisionNode
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Decision Node
 */
open class AstDecisionNodeImpl : AstControlNodeImpl(), AstDecisionNode {
    /**
     * The control node base has no accept, so without this a decision node would reach
     * visitAstActionUsage.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstDecisionNode(this)
    }
}
