/*
 * Analysis case node: a case usage that carries its own inferredType and resolveTarget storage and
 * dispatches to visitAstAnalysisCaseUsage.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstAnalysisCaseUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.type.FirType

/**
 * Analysis Case Usage
 */
open class AstAnalysisCaseUsageImpl : AstCaseUsageImpl(), AstAnalysisCaseUsage {
    /**
     * Starts null until a type is stored; this overrides the same property already declared in
     * AstCalculationUsageImpl.
     */
    override var inferredType: FirType? = null
    override var resolveTarget: ResolveTarget = ResolveTarget.MEMBER

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstAnalysisCaseUsage(this)
    }
}
