/*
 * Builds a feature scope as a (Scope, Element) -> Scope function, returning
 * ScopeFactory.createFeatureScope's result for the given parent scope and element unchanged.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal object AllocationUsageFeatureScope : (Scope, Element) -> Scope {

    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createFeatureScope(scope, element)
    }
}
