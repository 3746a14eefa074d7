/*
 * Serves as the (Scope, Element) -> Scope function for end feature memberships, returning the
 * scope ScopeFactory.createMemberScope creates from the given scope and element.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class EndFeatureMembershipSymbolMemberScope: (
    Scope, 
    Element, 
) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
