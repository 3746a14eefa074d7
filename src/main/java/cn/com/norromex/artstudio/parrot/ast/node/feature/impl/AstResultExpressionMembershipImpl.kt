/*
 * Wraps one result expression as a feature membership. The expression is set at construction and
 * cannot be reassigned. Visitors are sent to the result-expression callback.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstResultExpressionMembership
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * 结果表达式成员关系
 *
 * 示例：return vcharger = Charger::pickedCharger.charger;
 */
open class AstResultExpressionMembershipImpl(
    override val expression: AstExpression
) : AstFeatureMembershipImpl(), AstResultExpressionMembership {
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstResultExpressionMembership(this)
}
