/*
 * Requirement usage node on the constraint-usage base with no fields of its own; its accept sends
 * visitors to the requirement handler instead of the constraint one.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstRequirementUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * [Definition] Requirement Usage
 *
 * @see AstConstraintUsage
 */
open class AstRequirementUsageImpl : AstConstraintUsageImpl(), AstRequirementUsage {

    override fun <T : Any?> accept(visitor: AstVisitor<T>): T = visitor.visitAstRequirementUsage(this)
}
