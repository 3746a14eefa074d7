/*
 * Builds a member scope through ScopeFactory.createMemberScope, the same call
 * TypeFeaturingMemberScope makes, and exposes it as a function object.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

internal class UnioningMemberScope : Function2<Scope, org.eclipse.syson.sysml.Element, Scope> {
    /**
     * parentScope and owningSymbol are passed in the factory's argument order, and the factory's
     * scope is returned.
     */
    override fun invoke(parentScope: Scope, owningSymbol: org.eclipse.syson.sysml.Element) = ScopeFactory.createMemberScope(parentScope, owningSymbol)
}
