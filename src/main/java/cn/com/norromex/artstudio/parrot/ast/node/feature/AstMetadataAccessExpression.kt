/*
 * Marker type for metadata access expressions that adds no members beyond a plain expression.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstMetadataAccessExpression : AstExpression
