/*
 * Builds a member scope under the given parent by delegating to ScopeFactory.createMemberScope,
 * wrapped as a (Scope, Element) -> Scope function.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class ObjectiveMembershipMemberScopeCreator : (Scope, Element) -> Scope {
    override fun invoke(parentScope: Scope, owningSymbol: Element): Scope {
        // The owning element is forwarded as given, and the new scope is returned directly.
        return ScopeFactory.createMemberScope(parentScope, owningSymbol)
    }
}
