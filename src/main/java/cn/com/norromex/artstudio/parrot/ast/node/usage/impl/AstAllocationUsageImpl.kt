/*
 * Allocation node built on the connection usage, so it inherits the sources and targets lists.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAllocationUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Allocation Usage
 */
open class AstAllocationUsageImpl : AstConnectionUsageImpl(), AstAllocationUsage {
    /**
     * Without this override visitors would reach visitAstConnectionUsage.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstAllocationUsage(this)
    }
}
