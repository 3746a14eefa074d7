/*
 * Item usage node that extends the occurrence node; metadata and part usages build on it, and its
 * accept selects the item handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstItemUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition]Item Usage
 *
 * @see AstOccurrenceUsage
 */
open class AstItemUsageImpl : AstOccurrenceUsageImpl(), AstItemUsage {

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstItemUsage(this)
}
