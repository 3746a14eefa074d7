/*
 * Owning membership that holds a value expression and three flags, all open to writes after
 * construction, and reports a source range that falls back to the expression's range.
 */
package cn.com.norromex.artstudio.parrot.ast.node.relationship.impl

import cn.com.norromex.artstudio.parrot.ast.SourceRange
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureValue
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstFeatureValueImpl : AstOwningMembershipImpl(), AstFeatureValue {

    override var expression: AstExpression? = null

    override var isInitial: Boolean = false

    override var isDefault: Boolean = false

    override var isSatisfactionReference: Boolean = false

    override var sourceRange: SourceRange? = null
        get() {
            // A range set directly wins; if it is null, the expression's range is used, so the
            // result is null only when both are null or there is no expression.
            return field ?: expression?.sourceRange
        }

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstFeatureValue(this)
    }
}
