/*
 * Part-definition node that extends the item definition with no new state; the rendering
 * definition builds on it.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstPartDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstPartDefinitionImpl is the implementation of [AstPartDefinition].
 *
 */
open class AstPartDefinitionImpl : AstItemDefinitionImpl(), AstPartDefinition {
    /**
     * Returns the visitor's part-definition result rather than the item one.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstPartDefinition(this)
    }
}
