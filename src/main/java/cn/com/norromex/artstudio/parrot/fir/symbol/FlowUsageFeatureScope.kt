/*
 * Produces a feature scope, not a member scope, for a flowUsage element by forwarding both
 * arguments to ScopeFactory.createFeatureScope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/** flowUsage feature scope. */
internal class FlowUsageFeatureScope : (Scope, Element) -> Scope {

    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createFeatureScope(scope, element)
    }
}
