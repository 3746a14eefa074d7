/*
 * Wraps ScopeFactory.createFeatureScope as a stateless (Scope, Element) -> Scope function for
 * forLoopActionUsage elements.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/** forLoopActionUsage feature scope. */
internal class ForLoopActionUsageFeatureScope : (Scope, Element) -> Scope {

    /**
     * Whatever the factory yields is returned directly, with no caching here.
     */
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createFeatureScope(scope, element)
    }
}
