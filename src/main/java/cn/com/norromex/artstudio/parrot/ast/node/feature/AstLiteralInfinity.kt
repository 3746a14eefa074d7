/*
 * Defines a literal node named for infinity that stores its value as a String.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstLiteralInfinity : AstLiteralExpression {
    val value: String
}
