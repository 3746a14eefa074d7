/*
 * Wraps ScopeFactory.createMemberScope as a (Scope, Element) -> Scope function value, so a member
 * scope can be built wherever that function type is taken.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class ViewRenderingMemberScopeFunction : (Scope, Element) -> Scope {
    override fun invoke(currentScope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(currentScope, element)
    }
}
