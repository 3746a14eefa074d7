/*
 * Constraint-definition node extending the predicate implementation with a nullable multiplicity
 * and its own visitor callback.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstPredicateImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConstraintDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstConstraintDefinitionImpl is the implementation of [AstConstraintDefinition].
 *
 */
open class AstConstraintDefinitionImpl : AstPredicateImpl(), AstConstraintDefinition {
    /**
     * Starts null, so readers must handle the case where no multiplicity was set.
     */
    override var multiplicity: AstNode? = null

    /**
     * Double dispatch into the visitor's constraint-definition method; its return value passes
     * through.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstConstraintDefinition(this)
    }
}
