/*
 * Connection node on the connector-as-usage base, sharing its sources and targets lists.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConnectionUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Connection Usage
 */
open class AstConnectionUsageImpl : AstConnectorAsUsageImpl(), AstConnectionUsage {
    /**
     * Without this override visitors would reach visitAstConnectorAsUsage.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstConnectionUsage(this)
    }
}
