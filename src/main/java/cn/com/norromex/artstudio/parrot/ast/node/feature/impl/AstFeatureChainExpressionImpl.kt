/*
 * Feature chain expression stored as an operator plus operand list by AstOperatorExpressionImpl,
 * with no members or visitor override of its own.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstFeatureChainExpression

class AstFeatureChainExpressionImpl(
    operator: AstOperator,
    operands: List<AstExpression>
) : AstOperatorExpressionImpl(operator, operands), AstFeatureChainExpression
