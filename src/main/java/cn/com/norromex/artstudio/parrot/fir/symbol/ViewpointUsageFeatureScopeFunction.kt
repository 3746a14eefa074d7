/*
 * Wraps ScopeFactory.createFeatureScope as a (Scope, Element) -> Scope function value, returning
 * whatever scope the factory builds from the current scope and element.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class ViewpointUsageFeatureScopeFunction : (Scope, Element) -> Scope {
    override fun invoke(currentScope: Scope, element: Element): Scope {
        return ScopeFactory.createFeatureScope(currentScope, element)
    }
}
