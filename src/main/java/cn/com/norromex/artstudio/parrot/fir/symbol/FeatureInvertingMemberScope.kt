/*
 * Returns the scope that ScopeFactory.createMemberScope builds from the given outer scope and
 * element, adding nothing of its own and keeping no state.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class FeatureInvertingMemberScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope = ScopeFactory.createMemberScope(scope, element)
}
