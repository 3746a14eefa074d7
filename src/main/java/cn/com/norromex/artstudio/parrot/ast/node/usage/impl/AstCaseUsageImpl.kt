/*
 * Case node that shares all its state with the calculation usage.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstCaseUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor

/**
 * Case Usage
 */
open class AstCaseUsageImpl : AstCalculationUsageImpl(), AstCaseUsage {
    /**
     * Without this, visitors would reach visitAstCalculationUsage.
     */
    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstCaseUsage(this)
    }
}
