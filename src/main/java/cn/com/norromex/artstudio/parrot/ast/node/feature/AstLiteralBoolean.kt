/*
 * Defines a literal expression node that carries a fixed, read-only Boolean value.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstLiteralBoolean : AstLiteralExpression {
    val value: Boolean
}
