/*
 * Extends instantiation expressions by adding a read-only invocation style alongside the inherited
 * callee and arguments.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.expr.call.InvocationStyle

interface AstInvocationExpression : AstInstantiationExpression {
    val invocationStyle: InvocationStyle
}
