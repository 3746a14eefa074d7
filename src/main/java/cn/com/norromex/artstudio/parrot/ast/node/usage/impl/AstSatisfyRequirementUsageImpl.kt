/*
 * Satisfy-requirement node that builds on the assert-constraint node, adds a single optional by
 * node, and dispatches to visitAstSatisfyRequirementUsage.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.node.usage.AstSatisfyRequirementUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition] Satisfy Requirement Usage
 *
 * @see AstAssertConstraintUsage
 */
open class AstSatisfyRequirementUsageImpl : AstAssertConstraintUsageImpl(),
    AstSatisfyRequirementUsage {

    /**
     * Stays null when nothing is assigned to it.
     */
    override var by: AstNode? = null

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T =
        visitor.visitAstSatisfyRequirementUsage(this)
}
