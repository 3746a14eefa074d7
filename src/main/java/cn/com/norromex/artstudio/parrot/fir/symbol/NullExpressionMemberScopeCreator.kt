/*
 * Supplies a member scope as a (Scope, Element) -> Scope function, passing the parent scope and
 * owning element straight to ScopeFactory.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class NullExpressionMemberScopeCreator : (Scope, Element) -> Scope {
    override fun invoke(parentScope: Scope, owningSymbol: Element): Scope {
        // The factory's scope is returned unchanged, with no caching between calls.
        return ScopeFactory.createMemberScope(parentScope, owningSymbol)
    }
}
