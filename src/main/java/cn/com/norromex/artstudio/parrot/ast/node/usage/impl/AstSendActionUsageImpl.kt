/*
 * Send action node on the action-usage base holding a payload, a sender and a receiver, each an
 * untyped tree node that stays null until assigned; visitors reach it through
 * visitAstSendActionUsage.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSendActionUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition] Send Action Usage
 *
 * @see AstActionUsage
 */
open class AstSendActionUsageImpl : AstActionUsageImpl(), AstSendActionUsage {

    override var payload: AstNode? = null

    override var sender: AstNode? = null

    override var receiver: AstNode? = null

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstSendActionUsage(this)
}
