/*
 * Joins the asserted-constraint and requirement usage contracts and adds one reference.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage

import cn.com.norromex.artstudio.parrot.ast.AstNode

/**
 * 满足需求引用
 *
 */
interface AstSatisfyRequirementUsage : AstAssertConstraintUsage, AstRequirementUsage {
    /**
     * Nullable, so implementers may leave it unset.
     */
    var by: AstNode?
}
