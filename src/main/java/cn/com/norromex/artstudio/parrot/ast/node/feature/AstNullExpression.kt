/*
 * Marker type for null expression nodes that adds no members beyond a plain expression.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstNullExpression : AstExpression
