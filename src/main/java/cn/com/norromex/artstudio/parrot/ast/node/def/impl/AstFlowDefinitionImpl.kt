/*
 * Flow-definition node built on the action definition, so it has the inherited nullable
 * multiplicity plus fixed lists of source and target nodes, both starting empty.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.def.AstFlowDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstFlowDefinitionImpl is the implementation of [AstFlowDefinition].
 *
 */
open class AstFlowDefinitionImpl : AstActionDefinitionImpl(), AstFlowDefinition {
    /**
     * Created empty and exposed as a read-only List; being a val, the same list instance stays
     * with the node for its whole life.
     */
    override val targets: List<AstNode> = mutableListOf()
    /**
     * Same shape as targets: an empty list created with the node.
     */
    override val sources: List<AstNode> = mutableListOf()

    /**
     * Dispatches to the flow-definition callback rather than the inherited action one.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstFlowDefinition(this)
    }
}
