/*
 * Defines a literal node that holds its read-only value as a double-precision Double.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstLiteralRational : AstLiteralExpression {
    val value: Double
}
