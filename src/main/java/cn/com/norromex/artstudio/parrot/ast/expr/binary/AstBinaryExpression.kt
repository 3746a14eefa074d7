/*
 * Base node for two-operand expressions: it keeps both sides as named fields and also passes them,
 * left first, to the shared operator-expression base together with the operator.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.binary

import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstOperatorExpressionImpl
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstBinaryExpression(
    val left: AstExpression, op: AstOperator, val right: AstExpression
) : AstOperatorExpressionImpl(op, listOf(left, right)) {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstBinaryExpression(this)
    }

    override fun toString(): String {
        // Sides and operator are concatenated with no separators between them.
        return "$left$op$right"
    }
}
