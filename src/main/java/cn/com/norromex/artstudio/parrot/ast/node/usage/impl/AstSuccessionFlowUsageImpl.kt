/*
 * Succession flow usage node: a flow usage that adds no state of its own and sends visitors to
 * their succession-flow handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionFlowUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstSuccessionFlowUsageImpl
    : AstFlowUsageImpl(), AstSuccessionFlowUsage {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstSuccessionFlowUsage(this)
    }
}
