/*
 * Wraps ScopeFactory.createFeatureScope as a (Scope, Element) -> Scope function value; it holds no
 * fields, so one instance serves any number of calls.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class ViewUsageFeatureScopeFunction : (Scope, Element) -> Scope {
    override fun invoke(currentScope: Scope, element: Element): Scope {
        return ScopeFactory.createFeatureScope(currentScope, element)
    }
}
