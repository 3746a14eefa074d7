/*
 * Narrows AstMembership to a distinct marker type that adds no members; AstVariantMembership
 * extends it.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstOwningMembership : AstMembership
