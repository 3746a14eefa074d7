/*
 * Wraps ScopeFactory.createMemberScope as a (Scope, Element) -> Scope function, returning the
 * member scope built for the element under the given outer scope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class FeatureMembershipMemberScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope = ScopeFactory.createMemberScope(scope, element)
}
