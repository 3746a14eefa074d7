package cn.com.norromex.artstudio.parrot.ast.node.feature

/**
 * Marks objective memberships as a kind of feature membership that adds no extra members.
 */
interface AstObjectiveMembership : AstFeatureMembership
