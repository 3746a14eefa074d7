/*
 * A feature membership whose requirement constraint kind is mutable and can be reassigned after
 * construction.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstRequirementConstraintKind

interface AstRequirementConstraintMembership : AstFeatureMembership {
    var requirementConstraintKind: AstRequirementConstraintKind
}
