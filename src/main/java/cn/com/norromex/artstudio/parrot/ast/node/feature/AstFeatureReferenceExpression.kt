package cn.com.norromex.artstudio.parrot.ast.node.feature

/**
 * FeatureReferenceExpression.
 */
interface AstFeatureReferenceExpression : AstExpression
