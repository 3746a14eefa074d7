/*
 * Concern node that inherits all state from the requirement usage and adds dispatch to
 * visitAstConcernUsage.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstConcernUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Concern Usage
 */
open class AstConcernUsageImpl : AstRequirementUsageImpl(), AstConcernUsage {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstConcernUsage(this)
    }
}
