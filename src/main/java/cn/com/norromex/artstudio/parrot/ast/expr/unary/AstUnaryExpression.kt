/*
 * Represents an operator applied to one operand expression: the operand is passed to the
 * operator-expression base as a one-element list and is also kept as exp.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.unary

import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstOperatorExpressionImpl
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

class AstUnaryExpression(op: AstOperator, val exp: AstExpression) : AstOperatorExpressionImpl(op, listOf(exp)) {
    /**
     * Dispatches to the visitor's unary-expression callback and returns its result.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstUnaryExpression(this)
    }
}
