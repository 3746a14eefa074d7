/*
 * Describes one connector end as a required subsetting reference, with an optional name expression
 * and an optional multiplicity.
 */
package cn.com.norromex.artstudio.parrot.ast.result

import cn.com.norromex.artstudio.parrot.ast.AbstractAstNode
import cn.com.norromex.artstudio.parrot.ast.expr.AstNameExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstMultiplicityRange
import cn.com.norromex.artstudio.parrot.ast.ref.AstTypeReference
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * As a data class, its equals and hashCode compare only these three constructor fields and not any
 * inherited node state.
 */
data class AstConnectorEnd(
    var multiplicity: AstMultiplicityRange? = null,
    val nameExpression: AstNameExpression? = null,
    val subsetting: AstTypeReference,
) : AbstractAstNode() {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstConnectorEnd(this)
    }
}
