/*
 * Event occurrence node that adds no state to the occurrence usage base and only changes which
 * visitor method is called.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstEventOccurrenceUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Event Occurrence Usage
 */
open class AstEventOccurrenceUsageImpl : AstOccurrenceUsageImpl(), AstEventOccurrenceUsage {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstEventOccurrenceUsage(this)
    }
}
