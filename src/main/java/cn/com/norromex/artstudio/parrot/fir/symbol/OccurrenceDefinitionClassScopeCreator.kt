/*
 * Produces a class scope rather than a member or feature scope, delegating to
 * ScopeFactory.createClassScope behind a (Scope, Element) -> Scope function.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class OccurrenceDefinitionClassScopeCreator : (Scope, Element) -> Scope {
    override fun invoke(parentScope: Scope, owningSymbol: Element): Scope {
        // Parent scope and owning element pass through in order; the created scope is returned as
        // is.
        return ScopeFactory.createClassScope(parentScope, owningSymbol)
    }
}
