/*
 * Produces the scope for an element's members by forwarding the outer scope and the element to
 * ScopeFactory.createMemberScope, with no fields, so instances are interchangeable.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class FeatureChainingMemberScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope = ScopeFactory.createMemberScope(scope, element)
}
