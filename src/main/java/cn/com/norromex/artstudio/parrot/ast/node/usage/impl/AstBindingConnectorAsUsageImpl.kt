/*
 * Binding connector reused as a usage: all connector state comes from AstBindingConnectorImpl, and
 * only accept is overridden so visitors call visitAstBindingConnectorAsUsage.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstBindingConnectorImpl
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstBindingConnectorAsUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Binding Connector As Usage
 */
open class AstBindingConnectorAsUsageImpl : AstBindingConnectorImpl(), AstBindingConnectorAsUsage {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstBindingConnectorAsUsage(this)
    }
}
