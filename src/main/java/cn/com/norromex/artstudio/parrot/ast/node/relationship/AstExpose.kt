/*
 * Marker type that makes an expose an import, so it carries every import property.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship

interface AstExpose : AstImport
