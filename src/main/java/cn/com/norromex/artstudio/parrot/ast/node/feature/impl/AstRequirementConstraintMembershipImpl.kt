/*
 * Records a requirement constraint membership with a mutable kind. The kind is REQUIREMENT when
 * the constructor gets no value and can be reassigned later. Visitors reach it through the
 * requirement-constraint callback.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstRequirementConstraintKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstRequirementConstraintMembership
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * 需求约束成员关系
 */
open class AstRequirementConstraintMembershipImpl(
    override var requirementConstraintKind: AstRequirementConstraintKind = AstRequirementConstraintKind.REQUIREMENT
) : AstFeatureMembershipImpl(), AstRequirementConstraintMembership {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstRequirementConstraintMembership(this)
}
