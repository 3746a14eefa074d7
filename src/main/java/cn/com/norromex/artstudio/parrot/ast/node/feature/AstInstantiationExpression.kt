/*
 * Describes an expression node made of a callee expression and an ordered list of argument
 * expressions.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstInstantiationExpression : AstExpression {
    val callee: AstExpression

    val args: List<AstExpression>
}
