/*
 * Function call node that stores a callee, its arguments and an invocation style, NORMAL by
 * default, and can render itself as call text.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature.impl

import cn.com.norromex.artstudio.parrot.ast.expr.call.InvocationStyle
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstInvocationExpression
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Left open, so subclasses inherit this accept unless they override it.
 */
open class AstInvocationExpressionImpl(
    callee: AstExpression,
    args: List<AstExpression>,
    override val invocationStyle: InvocationStyle = InvocationStyle.NORMAL
) : AstInstantiationExpressionImpl(callee, args), AstInvocationExpression {
    /**
     * The value of an InvocationExpression is the result of performing the function with the given
     * arguments
     */
    override fun <T> accept(visitor: AstVisitor<T>): T = visitor.visitAstInvocationExpression(this)

    /**
     * Relies on each node's own toString; callee f with args a and b gives f(a, b), and no args
     * give f().
     */
    override fun toString(): String = "${callee}(${args.joinToString(", ")})"
}
