/*
 * Enumeration-definition node extending the attribute definition, and through it the data-type
 * implementation, with no new state.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstEnumerationDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstEnumerationDefinitionImpl is the implementation of [AstEnumerationDefinition].
 *
 */
open class AstEnumerationDefinitionImpl : AstAttributeDefinitionImpl(), AstEnumerationDefinition {
    /**
     * Overrides the attribute dispatch so visitors receive enumeration definitions through their
     * own callback.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstEnumerationDefinition(this)
    }
}
