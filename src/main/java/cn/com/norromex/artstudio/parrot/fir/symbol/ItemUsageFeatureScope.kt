/*
 * Exposes ScopeFactory.createFeatureScope as a function value: given an enclosing scope and an
 * element, it returns the scope that the factory builds.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class ItemUsageFeatureScope : Function2<Scope, Element, Scope> {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createFeatureScope(scope, element)
    }
}
