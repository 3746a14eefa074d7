/*
 * String literal that keeps the raw text it was built with and offers a view of it with the quotes
 * stripped.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstLiteralString
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstLiteralStringImpl(override val value: String) : AstLiteralExpressionImpl(), AstLiteralString {
    /**
     * The value without its surrounding double quotes, if it has them.
     */
    override fun valueText(): String {
        // Both ends must be quotes: "ab" with its quotes becomes ab, while ab" with only a closing
        // quote comes back unchanged.
        return if (value.startsWith("\"") && value.endsWith("\""))
            value.substring(1, value.length - 1) else value
    }

    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstLiteralString(this)
}
