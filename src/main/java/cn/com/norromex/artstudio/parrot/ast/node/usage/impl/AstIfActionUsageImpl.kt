/*
 * Holds an if action as a tree node: a condition expression plus then and else branches, each null
 * until set, so a missing else branch simply stays null.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstIfActionUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition] If Action Usage or otherwise.
 *
 * @see AstActionUsage
 */
open class AstIfActionUsageImpl : AstActionUsageImpl(), AstIfActionUsage {

    override var ifExpression: AstExpression? = null

    override var thenCluse: AstNode? = null

    override var elseCluse: AstNode? = null

    /**
     * Visitors reach this node through visitAstIfActionUsage rather than the parent's action-usage
     * handler.
     */
    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstIfActionUsage(this)
}
