/*
 * A feature membership that exposes one read-only expression as its result.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstResultExpressionMembership : AstFeatureMembership {
    val expression: AstExpression
}
