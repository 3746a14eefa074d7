/*
 * Serves as the common marker type for literal nodes and adds nothing beyond an expression.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstLiteralExpression : AstExpression
