/*
 * Builds the scope for a step from the enclosing scope and its Element through
 * ScopeFactory.createFeatureScope, returning the factory's result to the caller unchanged.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class StepSymbolScopeCreator : (Scope, Element) -> Scope {
    override fun invoke(currentScope: Scope, element: Element): Scope {
        return ScopeFactory.createFeatureScope(
            currentScope,
            element,
        )
    }
}
