/*
 * Concern-definition node that extends the requirement-definition implementation, adding no state
 * and changing only which visitor method handles it.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstConcernDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstConcernDefinitionImpl is the implementation of [AstConcernDefinition].
 *
 */
open class AstConcernDefinitionImpl : AstRequirementDefinitionImpl(), AstConcernDefinition {
    /**
     * Returns the result of the visitor's concern-definition callback for this node.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstConcernDefinition(this)
    }
}
