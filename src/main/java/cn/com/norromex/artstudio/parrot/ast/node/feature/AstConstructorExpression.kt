package cn.com.norromex.artstudio.parrot.ast.node.feature

/**
 * ConstructorExpression.
 */
interface AstConstructorExpression : AstInstantiationExpression
