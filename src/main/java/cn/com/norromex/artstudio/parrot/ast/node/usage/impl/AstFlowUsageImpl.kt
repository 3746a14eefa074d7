/*
 * Stores the tree data for a flow, adding parameters, flowEnds and ofNode slots to what the
 * connector base holds, and sends visitors to their flow handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstFlowUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Flow is a kind of connector.
 *
 * @see AstConnectorAsUsage
 */
open class AstFlowUsageImpl : AstConnectorAsUsageImpl(), AstFlowUsage {

    override var parameters: MutableList<AstNode> = mutableListOf()

    /**
     * Declared as a read-only List while holding a mutable one, and the reference itself can never
     * be reassigned.
     */
    override val flowEnds: List<AstNode> = mutableListOf()

    override var ofNode: AstNode? = null

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstFlowUsage(this)
}
