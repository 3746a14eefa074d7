package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

/**
 * Builds a class scope from parentScope and owningSymbol, in the factory's argument order.
 */
internal class TypeClassScope : Function2<Scope, org.eclipse.syson.sysml.Element, Scope> {
    override fun invoke(parentScope: Scope, owningSymbol: org.eclipse.syson.sysml.Element) = ScopeFactory.createClassScope(parentScope, owningSymbol)
}
