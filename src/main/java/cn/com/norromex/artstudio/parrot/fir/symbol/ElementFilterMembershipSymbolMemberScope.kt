/*
 * Turns ScopeFactory.createMemberScope into a (Scope, Element) -> Scope function object; it holds
 * no fields, so one instance can serve any number of calls.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class ElementFilterMembershipSymbolMemberScope: (
    Scope, 
    Element, 
) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
