/*
 * Wraps ScopeFactory.createMemberScope as a function object that builds a scope under a given
 * parent scope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

internal class TypeFeaturingMemberScope : Function2<Scope, org.eclipse.syson.sysml.Element, Scope> {
    /**
     * The new scope is returned as the factory creates it, with parentScope first and owningSymbol
     * second.
     */
    override fun invoke(parentScope: Scope, owningSymbol: org.eclipse.syson.sysml.Element) = ScopeFactory.createMemberScope(parentScope, owningSymbol)
}
