/*
 * An invocation expression that also exposes a read-only trigger kind.
 */
package cn.com.norromex.artstudio.parrot.ast.node.feature

import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstTriggerKind

/**
 * AstTriggerInvocationExpression 表示对触发器的调用
 */
interface AstTriggerInvocationExpression : AstInvocationExpression {
    val kind: AstTriggerKind
}
