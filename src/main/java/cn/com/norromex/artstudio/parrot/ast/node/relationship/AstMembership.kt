/*
 * Marker type that makes a membership a relationship, declaring no members of its own.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstMembership : AstRelationship
