/*
 * Metadata usage node that extends the item node with a list of about expressions and sends
 * visitors to the metadata handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstMetadataUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition]MetaData Usage
 *
 * @see AstItemUsageImpl
 */
open class AstMetadataUsageImpl : AstItemUsageImpl(), AstMetadataUsage {

    /**
     * The list object is fixed and starts empty, so callers add to it in place.
     */
    override val about: MutableList<AstExpression> = mutableListOf()

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstMetadataUsage(this)
}
