/*
 * Verification case usage node: a case usage that also carries a resolve target, MEMBER by
 * default, and an inferred FirType that stays null until assigned. accept sends visitors to their
 * verification-case handler.
 */
package cn.com.norromex.artstudio.parrot.ast.node.usage.impl

import cn.com.norromex.artstudio.parrot.ast.node.usage.AstVerificationCaseUsage
import cn.com.norromex.artstudio.parrot.fir.AstVisitor
import cn.com.norromex.artstudio.parrot.fir.ResolveTarget
import cn.com.norromex.artstudio.parrot.fir.type.FirType

open class AstVerificationCaseUsageImpl
    : AstCaseUsageImpl(), AstVerificationCaseUsage {
    override var resolveTarget: ResolveTarget = ResolveTarget.MEMBER
    override var inferredType: FirType? = null

    override fun <T> accept(visitor: AstVisitor<T>): T {
        return visitor.visitAstVerificationCaseUsage(this)
    }
}
