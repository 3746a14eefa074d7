/*
 * Requirement verification membership that takes its state from the requirement-constraint
 * membership base and changes only visitor dispatch.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstRequirementConstraintMembershipImpl
import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstRequirementVerificationMembership
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstRequirementVerificationMembershipImpl : AstRequirementConstraintMembershipImpl(),
    AstRequirementVerificationMembership {

    /**
     * Visitors see this node through visitAstRequirementVerificationMembership rather than the
     * dispatch of the requirement-constraint base.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstRequirementVerificationMembership(this)
    }
}
