/*
 * Implements the (Scope, Element) -> Scope function type by forwarding both arguments to
 * ScopeFactory.createMemberScope and returning its scope unchanged, adding nothing.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

class OwningMembershipScopeFunction : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
