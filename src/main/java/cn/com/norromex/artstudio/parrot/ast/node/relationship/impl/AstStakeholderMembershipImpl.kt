/*
 * Stakeholder membership node that reuses all parameter membership state and behavior, but whose
 * accept sends visitors to visitAstStakeholderMembership, so handlers can treat stakeholders
 * separately.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstParameterMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstStakeholderMembership
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstStakeholderMembershipImpl : AstParameterMembershipImpl(), AstStakeholderMembership {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstStakeholderMembership(this)
    }
}
