/*
 * Marker type joining AstExpose and AstNamespaceImport, with no members of its own;
 * AstNamespaceImport in turn extends AstImport.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstNamespaceExpose : AstExpose, AstNamespaceImport
