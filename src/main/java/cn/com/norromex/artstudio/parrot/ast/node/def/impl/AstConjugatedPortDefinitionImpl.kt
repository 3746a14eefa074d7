/*
 * Conjugated port-definition node: a port definition that must receive its non-null
 * port-conjugation node at construction, and it also inherits the port class's lateinit
 * conjugated-definition field, which throws if read before being set.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConjugatedPortDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstConjugatedPortDefinitionImpl is the implementation of [AstConjugatedPortDefinition].
 *
 */
open class AstConjugatedPortDefinitionImpl(override val portConjugation: AstNode) : AstPortDefinitionImpl(),
    AstConjugatedPortDefinition {
    /**
     * Overrides the port-definition dispatch so visitors can tell a conjugated port apart.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstConjugatedPortDefinition(this)
    }
}
