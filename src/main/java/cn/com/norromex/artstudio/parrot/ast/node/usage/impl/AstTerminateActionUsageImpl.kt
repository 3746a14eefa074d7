/*
 * Terminate action node: an action usage with one optional target declaration, null until
 * assigned. accept sends visitors to their terminate-action handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.decl.AstDeclNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstTerminateActionUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstTerminateActionUsageImpl
    : AstActionUsageImpl(), AstTerminateActionUsage {
    override var target: AstDeclNode? = null

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstTerminateActionUsage(this)
    }
}
