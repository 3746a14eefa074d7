/*
 * Narrows AstOwningMembership to a distinct marker type with no added members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstVariantMembership : AstOwningMembership
