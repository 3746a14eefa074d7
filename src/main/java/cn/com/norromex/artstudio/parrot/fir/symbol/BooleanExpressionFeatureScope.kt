/*
 * Wraps ScopeFactory.createFeatureScope as a Function2 object, usable wherever a (Scope, Element)
 * -> Scope function is expected.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * Function value that calls ScopeFactory.createFeatureScope.
 */
private class BooleanExpressionFeatureScope :
    Function2<Scope, Element, Scope> {
    override fun invoke(parentScope: Scope, owningSymbol: Element): Scope {
        // Returns the factory's Scope as is, unwrapped.
        return ScopeFactory.createFeatureScope(parentScope, owningSymbol)
    }
}
