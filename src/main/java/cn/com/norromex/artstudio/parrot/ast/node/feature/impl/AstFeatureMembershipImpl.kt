/*
 * Owning membership for features, left open so end feature memberships can extend it without
 * adding members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureMembership
import cn.com.norromex.artstudio.parrot.ast.node.relationship.impl.AstOwningMembershipImpl

open class AstFeatureMembershipImpl : AstOwningMembershipImpl(), AstFeatureMembership
