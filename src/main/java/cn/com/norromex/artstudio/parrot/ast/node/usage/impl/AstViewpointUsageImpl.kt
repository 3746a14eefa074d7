/*
 * Viewpoint usage node: a requirement usage with no extra state that sends visitors to their
 * viewpoint handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstViewpointUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstViewpointUsageImpl
    : AstRequirementUsageImpl(), AstViewpointUsage {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstViewpointUsage(this)
    }
}
