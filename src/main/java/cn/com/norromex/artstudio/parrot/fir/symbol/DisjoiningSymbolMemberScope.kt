/*
 * Adapts ScopeFactory.createMemberScope to the (Scope, Element) -> Scope function type and returns
 * the scope that factory builds, keeping the argument order.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class DisjoiningSymbolMemberScope: (
    Scope, 
    Element, 
) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
