/*
 * Builds a MembershipExpose element's member scope via ScopeFactory.createMemberScope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

/**
 * MembershipExpose 的成员作用域构建器。
 */
internal class MembershipExposeMemberScope : (Scope, Element) -> Scope {
    override fun invoke(parentScope: Scope, element: Element): Scope {
        // Uses createMemberScope, as the Membership builder does, not the createFeatureScope used
        // for MergeNode and LoopActionUsage.
        return ScopeFactory.createMemberScope(parentScope, element)
    }
}
