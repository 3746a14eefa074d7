/*
 * Calculation-definition node extending the function implementation with a nullable multiplicity;
 * case and analysis-case definitions build on it and inherit that field.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstFunctionImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.AstCalculationDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstCalculationDefinitionImpl is the implementation of [AstCalculationDefinition].
 *
 */
open class AstCalculationDefinitionImpl : AstFunctionImpl(), AstCalculationDefinition {
    /**
     * Starts null; null means no multiplicity node has been attached.
     */
    override var multiplicity:AstNode?=null
    /**
     * Dispatches to the calculation-definition callback and returns its value unchanged.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstCalculationDefinition(this)
    }
}
