/*
 * Marker type that makes cross subsetting a kind of subsetting, adding no members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstCrossSubsetting : AstSubsetting
