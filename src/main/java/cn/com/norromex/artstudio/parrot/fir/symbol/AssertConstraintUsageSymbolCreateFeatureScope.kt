/*
 * Wraps ScopeFactory.createFeatureScope as a (Scope, Element) -> Scope function object; the parent
 * scope and element pass through unchanged and the factory's result is returned.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class AssertConstraintUsageSymbolCreateFeatureScope : (Scope, Element) -> Scope {

    override fun invoke(parentScope: Scope, element: Element): Scope =
        ScopeFactory.createFeatureScope(parentScope, element)
}
