/*
 * Interface-definition node reusing the connection definition, including its nullable
 * multiplicity, and changing only visitor dispatch.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.def.AstInterfaceDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstInterfaceDefinitionImpl is the implementation of [AstInterfaceDefinition].
 *
 */
open class AstInterfaceDefinitionImpl : AstConnectionDefinitionImpl(), AstInterfaceDefinition {
    /**
     * Without this override, visitors would handle interface definitions in their
     * connection-definition callback.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstInterfaceDefinition(this)
    }
}
