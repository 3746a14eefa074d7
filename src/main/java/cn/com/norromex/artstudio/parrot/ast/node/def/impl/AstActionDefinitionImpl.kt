/*
 * Action-definition node built on the behavior implementation; it adds a nullable multiplicity
 * child and sends visitors to their action-definition callback.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstBehaviorImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.AstActionDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstActionDefinitionImpl is the implementation of [AstActionDefinition].
 *
 */
open class AstActionDefinitionImpl : AstBehaviorImpl(), AstActionDefinition {
    /**
     * Null until some code assigns a node; the flow-definition subclass inherits this same field.
     */
    override var multiplicity: AstNode? = null

    /**
     * Double dispatch: returns whatever the visitor's action-definition method returns for this
     * node.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstActionDefinition(this)
    }
}
