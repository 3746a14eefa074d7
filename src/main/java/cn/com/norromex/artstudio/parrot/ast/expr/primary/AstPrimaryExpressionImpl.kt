/*
 * A shared base that keeps receiver and target as named properties and also passes them to the
 * operator-expression base as its operands.
 */
package cn.com.norromex.artstudio.parrot.ast.expr.primary

import cn.com.norromex.artstudio.parrot.ast.expr.op.BinaryOp
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.impl.AstOperatorExpressionImpl

/**
 * Every subclass gets BinaryOp.STAR as its operator, and the operand list is built in the order
 * receiver, then target, so operand 0 is the receiver and operand 1 is the target.
 */
abstract class AstPrimaryExpressionImpl(
        override val receiver: AstExpression,
        override val target: AstExpression
) : AstOperatorExpressionImpl(
        op = BinaryOp.STAR, operands = listOf(receiver, target)
), AstPrimaryExpression
