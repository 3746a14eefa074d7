/*
 * Attribute node that adds nothing to the usage base except dispatch to visitAstAttributeUsage.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAttributeUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Attribute Usage
 */
open class AstAttributeUsageImpl : AstUsageImpl(), AstAttributeUsage {
    /**
     * Enumeration usages extend this class and override it again.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstAttributeUsage(this)
    }
}
