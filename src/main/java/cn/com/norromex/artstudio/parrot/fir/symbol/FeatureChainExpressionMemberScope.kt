/*
 * Derives the member scope for an element by passing the enclosing scope and the element to
 * ScopeFactory.createMemberScope and returning that scope unchanged.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class FeatureChainExpressionMemberScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope = ScopeFactory.createMemberScope(scope, element)
}
