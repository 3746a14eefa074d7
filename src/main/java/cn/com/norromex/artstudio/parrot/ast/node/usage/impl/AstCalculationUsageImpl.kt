/*
 * Calculation node: an action usage with a mutable inferred type and resolve target, extended by
 * the case and analysis-case nodes.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstCalculationUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.type.FirType

/**
 * Calculation Usage
 */
open class AstCalculationUsageImpl : AstActionUsageImpl(), AstCalculationUsage {
    /**
     * Null until a type is assigned; nothing here computes it.
     */
    override var inferredType: FirType? = null
    /**
     * Defaults to MEMBER until changed.
     */
    override var resolveTarget: ResolveTarget = ResolveTarget.MEMBER

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstCalculationUsage(this)
    }
}
