/*
 * Sibling of AstRedefinition under AstSubsetting, adding no members; its targets and sources lists
 * are inherited.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstReferenceSubsetting : AstSubsetting
