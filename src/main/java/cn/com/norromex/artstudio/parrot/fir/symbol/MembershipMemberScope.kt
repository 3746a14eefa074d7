/*
 * Builds a Membership element's member scope via ScopeFactory.createMemberScope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

/**
 * Membership 的member scope工厂。
 */
internal class MembershipMemberScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        // The parameter named scope is passed to the factory as the parent scope.
        return ScopeFactory.createMemberScope(scope, element)
    }
}
