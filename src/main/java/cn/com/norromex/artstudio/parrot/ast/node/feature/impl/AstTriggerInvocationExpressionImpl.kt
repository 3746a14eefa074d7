/*
 * Represents a trigger invocation. The callee and arguments go straight to the invocation base.
 * The trigger kind is kept here, fixed at construction, and is AFTER when omitted.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstTriggerKind
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstTriggerInvocationExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * 触发调用表达式
 */
open class AstTriggerInvocationExpressionImpl(
    callee: AstExpression,
    args: List<AstExpression>,
    override val kind: AstTriggerKind = AstTriggerKind.AFTER,
) : AstInvocationExpressionImpl(callee, args), AstTriggerInvocationExpression {
    /**
     * This overrides the inherited invocation dispatch, so visitors reach this node through their
     * trigger-specific callback instead.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstTriggerInvocationExpression(this)
}
