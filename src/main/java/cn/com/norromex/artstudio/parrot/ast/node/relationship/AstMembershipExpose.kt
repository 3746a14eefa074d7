/*
 * Marker type combining expose and membership import, adding no members of its own.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstMembershipExpose : AstExpose, AstMembershipImport
