/*
 * Defines a literal node that holds its read-only value as a 32-bit Kotlin Int.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstLiteralInteger : AstLiteralExpression {
    val value: Int
}
