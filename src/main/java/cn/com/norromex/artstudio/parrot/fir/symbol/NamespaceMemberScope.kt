/*
 * Adapts a static member-scope call to a stateless two-argument function object, shareable across
 * all namespace symbols.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory


import org.eclipse.syson.sysml.Element

/** Function reference to [ScopeFactory.createMemberScope] used when building namespace symbols. */
internal class NamespaceMemberScope : (Scope, Element) -> Any? {
    /**
     * Declaring Scope narrows the Any? result, so callers can cast it back.
     */
    override fun invoke(parentScope: Scope, owningSymbol: Element): Scope = ScopeFactory.createMemberScope(parentScope, owningSymbol)
}
