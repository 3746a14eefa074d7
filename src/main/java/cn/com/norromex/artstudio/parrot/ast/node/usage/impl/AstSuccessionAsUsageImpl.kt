/*
 * Succession-as-usage node: a connector usage with two optional endpoints, first and then. Both
 * stay null until assigned, and accept sends visitors to their succession handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSuccessionAsUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstSuccessionAsUsageImpl
    : AstConnectorAsUsageImpl(), AstSuccessionAsUsage {
    override var first: AstNode? = null
    override var then: AstNode? = null

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstSuccessionAsUsage(this)
    }
}
