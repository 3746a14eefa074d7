package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * Reference to ScopeFactory.createFeatureScope. invoke returns whatever Scope that call builds
 * from parentScope and owningSymbol, without wrapping it.
 */
private class BindingConnectorFeatureScope :
    Function2<Scope, Element, Scope> {
    override fun invoke(parentScope: Scope, owningSymbol: Element): Scope {
        return ScopeFactory.createFeatureScope(parentScope, owningSymbol)
    }
}
