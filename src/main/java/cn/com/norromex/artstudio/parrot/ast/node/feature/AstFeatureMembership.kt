package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.node.relationship.AstOwningMembership

/**
 * FeatureMembership.
 *
 * Owning membership of a feature in a type.
 */
interface AstFeatureMembership : AstOwningMembership
