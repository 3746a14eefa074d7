/*
 * Subtype of AstSubsetting adding no members; it inherits targets and sources from
 * AstRelationship.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstRedefinition: AstSubsetting
