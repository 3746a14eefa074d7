/*
 * Defines a string literal node with a stored value plus a valueText function that implementations
 * supply.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

interface AstLiteralString : AstLiteralExpression {
    val value: String
    fun valueText(): String
}
