/*
 * Supplies a stateless (Scope, Element) -> Scope function whose invoke returns whatever
 * ScopeFactory.createFeatureScope builds from the enclosing scope and element.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

internal class PerformActionUsageFeatureScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createFeatureScope(scope, element)
    }

}
