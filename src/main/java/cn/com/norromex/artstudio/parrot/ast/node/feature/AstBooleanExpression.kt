package cn.com.norromex.artstudio.parrot.ast.node.feature

/**
 * BooleanExpression.
 */
interface AstBooleanExpression : AstExpression
