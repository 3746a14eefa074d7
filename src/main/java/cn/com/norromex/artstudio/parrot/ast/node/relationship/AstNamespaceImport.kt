/*
 * Narrows AstImport to a distinct marker type without declaring any new members.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstNamespaceImport : AstImport
