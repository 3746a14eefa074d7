/*
 * Perform action node over the action-usage base; it adds no fields, and include-use-case nodes
 * extend it, replacing its visitor dispatch with their own.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstPerformActionUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition]Perform Action Usage
 *
 * @see AstActionUsage
 */
open class AstPerformActionUsageImpl : AstActionUsageImpl(), AstPerformActionUsage {

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstPerformActionUsage(this)
}
