/*
 * Connection-definition node built on the association-structure implementation, adding a nullable
 * multiplicity; allocation and interface definitions extend it and share that field.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstAssociationStructureImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.AstConnectionDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstConnectionDefinitionImpl is the implementation of [AstConnectionDefinition].
 *
 */
open class AstConnectionDefinitionImpl : AstAssociationStructureImpl(), AstConnectionDefinition {
    /**
     * Null until assigned; no default node is created.
     */
    override var multiplicity: AstNode? = null

    /**
     * Returns the visitor's connection-definition result; the allocation and interface subclasses
     * override this to pick their own callbacks.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstConnectionDefinition(this)
    }
}
