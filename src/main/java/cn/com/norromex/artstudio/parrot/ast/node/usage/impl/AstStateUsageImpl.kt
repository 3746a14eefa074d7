/*
 * State usage node: an action usage with a mutable parallel flag, false by default, that sends
 * visitors to their state-usage handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstStateUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstStateUsageImpl(override var isParallel: Boolean = false)
        : AstActionUsageImpl(), AstStateUsage {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstStateUsage(this)
    }
}
