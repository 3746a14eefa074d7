/*
 * Occurrence-definition node on the class implementation, adding a nullable multiplicity that the
 * item and port definitions and their subclasses inherit.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstClassImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.AstOccurrenceDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstOccurrenceDefinitionImpl is the implementation of [AstOccurrenceDefinition].
 *
 */
open class AstOccurrenceDefinitionImpl : AstClassImpl(), AstOccurrenceDefinition {
    /**
     * Null until assigned; one field shared by every subclass down this chain.
     */
    override var multiplicity: AstNode? = null

    /**
     * Dispatches to the occurrence-definition callback; the item and port subclasses override it
     * again.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstOccurrenceDefinition(this)
    }
}
