/*
 * Occurrence usage node directly over the base usage node; item and port nodes extend it, and its
 * accept picks the occurrence handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstOccurrenceUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition]Occurrence Usage
 *
 * @see AstUsage
 */
open class AstOccurrenceUsageImpl : AstUsageImpl(), AstOccurrenceUsage {

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstOccurrenceUsage(this)
}
