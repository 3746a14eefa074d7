/*
 * Item-definition node on top of the occurrence definition, inheriting its nullable multiplicity;
 * metadata and part definitions extend it.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstItemDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstItemDefinitionImpl is the implementation of [AstItemDefinition].
 *
 */
open class AstItemDefinitionImpl : AstOccurrenceDefinitionImpl(), AstItemDefinition {
    /**
     * Returns the visitor's item-definition result for this node.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstItemDefinition(this)
    }
}
