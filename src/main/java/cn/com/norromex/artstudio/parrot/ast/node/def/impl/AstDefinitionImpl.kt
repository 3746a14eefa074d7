/*
 * Base definition node that sits directly on the classifier implementation and adds only its own
 * visitor dispatch, with no extra state.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstClassifierImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.AstDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstDefinitionImpl is the implementation of [AstDefinition].
 *
 */
open class AstDefinitionImpl : AstClassifierImpl(), AstDefinition {
    /**
     * A subclass that does not override accept would also be routed to this callback.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstDefinition(this)
    }
}
