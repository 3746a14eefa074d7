/*
 * Connector usage holding sources and targets lists, reused by connection and allocation nodes.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConnectorAsUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Connector As Usage
 */
open class AstConnectorAsUsageImpl : AstUsageImpl(), AstConnectorAsUsage {
    /**
     * Created empty per instance and filled in place, since the reference cannot be replaced;
     * order and duplicates stay as added.
     */
    override val sources: MutableList<AstNode> = ArrayList()
    override val targets: MutableList<AstNode> = ArrayList()
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstConnectorAsUsage(this)
    }
}
