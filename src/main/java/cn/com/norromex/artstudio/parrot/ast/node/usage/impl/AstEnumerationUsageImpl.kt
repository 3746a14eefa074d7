/*
 * Enumeration node that is an attribute usage in all state.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstEnumerationUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Enumeration Usage
 */
open class AstEnumerationUsageImpl : AstAttributeUsageImpl(), AstEnumerationUsage {
    /**
     * Without this, visitors would reach visitAstAttributeUsage.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstEnumerationUsage(this)
    }
}
