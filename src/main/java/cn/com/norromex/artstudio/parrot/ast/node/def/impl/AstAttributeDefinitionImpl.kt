/*
 * Attribute-definition node that extends the data-type implementation without new state; its only
 * change is routing visitors to the attribute-definition callback.
 */
package cn.com.norromex.artstudio.parrot.ast.node.def.impl

import cn.com.norromex.artstudio.parrot.ast.node.classifier.impl.AstDataTypeImpl
import cn.com.norromex.artstudio.parrot.ast.node.def.AstAttributeDefinition
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * AstAttributeDefinitionImpl is the implementation of [AstAttributeDefinition].
 *
 */
open class AstAttributeDefinitionImpl : AstDataTypeImpl(), AstAttributeDefinition {
    /**
     * The enumeration subclass overrides this again, so enumeration definitions do not reach this
     * callback.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstAttributeDefinition(this)
    }
}
