/*
 * Brings AstRequirementConstraintMembership from the feature package under a narrower marker type,
 * declaring no new members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstRequirementConstraintMembership

interface AstRequirementVerificationMembership : AstRequirementConstraintMembership
