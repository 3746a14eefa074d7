/*
 * Rendering-definition node that extends the part definition, adding no state and changing only
 * visitor dispatch.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstRenderingDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstRenderingDefinitionImpl is the implementation of [AstRenderingDefinition].
 *
 */
open class AstRenderingDefinitionImpl : AstPartDefinitionImpl(), AstRenderingDefinition {
    /**
     * Overrides the part dispatch so visitors reach the rendering-definition callback.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstRenderingDefinition(this)
    }
}
