/*
 * Allocation-definition node that reuses the connection definition, including its nullable
 * multiplicity, and only changes which visitor method is called.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstAllocationDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstAllocationDefinitionImpl is the implementation of [AstAllocationDefinition].
 *
 */
open class AstAllocationDefinitionImpl : AstConnectionDefinitionImpl(), AstAllocationDefinition {
    /**
     * Without this override, visitors would reach the connection-definition callback instead.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstAllocationDefinition(this)
    }
}
