package cn.com.norromex.artstudio.parrot.ast.node.feature

/**
 * FeatureChainExpression.
 */
interface AstFeatureChainExpression : AstOperatorExpression
