/*
 * View usage node: a part usage with no extra state that sends visitors to their view handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstViewUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstViewUsageImpl
    : AstPartUsageImpl(), AstViewUsage {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstViewUsage(this)
    }
}
