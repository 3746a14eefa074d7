/*
 * Metadata-definition node that extends the item definition without new state and only redirects
 * visitor dispatch.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstMetadataDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstMetadataDefinitionImpl is the implementation of [AstMetadataDefinition].
 *
 */
open class AstMetadataDefinitionImpl : AstItemDefinitionImpl(), AstMetadataDefinition {
    /**
     * Overrides item dispatch so metadata definitions reach their own visitor method.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstMetadataDefinition(this)
    }
}
