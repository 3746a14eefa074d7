package cn.com.norromex.artstudio.parrot.parser

import cn.com.norromex.artstudio.parrot.ast.expr.call.InvocationStyle
import cn.com.norromex.artstudio.parrot.ast.node.feature.AstExpression

/**
 * 函数名操作操作符
 */
data class FunctionOperationExpressionResult(
    val callee: AstExpression,
    val arg: AstExpression,
    val invocationStyle: InvocationStyle
)
