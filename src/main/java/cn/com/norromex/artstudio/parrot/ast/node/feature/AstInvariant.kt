/*
 * Declares a boolean expression node whose negation flag stays mutable and can change after
 * construction.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstInvariant : AstBooleanExpression {
    var isNegated: Boolean
}
