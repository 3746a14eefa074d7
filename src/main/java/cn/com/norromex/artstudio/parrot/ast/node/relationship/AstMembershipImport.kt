/*
 * Marker type that narrows an import to a membership import, with no extra members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstMembershipImport : AstImport
