/*
 * Port-definition node on the occurrence definition that adds a lateinit conjugated-definition
 * reference and its own visitor callback.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.def.AstPortDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstPortDefinitionImpl is the implementation of [AstPortDefinition].
 *
 */
open class AstPortDefinitionImpl : AstOccurrenceDefinitionImpl(), AstPortDefinition {
    /**
     * Must be assigned before the first read; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var conjugatedPortDefinition: AstNode

    /**
     * The conjugated-port subclass overrides this, so this callback receives only ordinary port
     * definitions.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstPortDefinition(this)
    }
}
