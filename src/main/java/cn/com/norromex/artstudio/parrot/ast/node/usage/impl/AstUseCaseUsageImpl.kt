/*
 * Use case usage node: a case usage with no extra state that sends visitors to their use-case
 * handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstUseCaseUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

open class AstUseCaseUsageImpl
    : AstCaseUsageImpl(), AstUseCaseUsage {
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstUseCaseUsage(this)
    }
}
