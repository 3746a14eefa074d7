/*
 * Creates a feature scope, not a member or class scope, by handing the parent scope and owning
 * element to ScopeFactory.createFeatureScope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class OccurrenceUsageFeatureScopeCreator : (Scope, Element) -> Scope {
    override fun invoke(parentScope: Scope, owningSymbol: Element): Scope {
        // The factory result becomes this function's return value without any change.
        return ScopeFactory.createFeatureScope(parentScope, owningSymbol)
    }
}
