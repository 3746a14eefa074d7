/*
 * Marker type that makes a framed concern membership a requirement constraint membership, adding
 * nothing.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstRequirementConstraintMembership

interface AstFramedConcernMembership : AstRequirementConstraintMembership
