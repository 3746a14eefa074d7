/*
 * Describes an expression node built from one operator applied to a list of operand nodes.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.AstNode
import cn.com.norromex.artstudio.parrot.ast.expr.op.AstOperator

interface AstOperatorExpression : AstExpression {
    val op: AstOperator
    val operands: List<AstNode>
}
