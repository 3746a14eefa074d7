/*
 * Wraps ScopeFactory.createClassScope as a (Scope, Element) -> Scope function value that callers
 * can hold and invoke.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class ViewDefinitionClassScopeFunction : (Scope, Element) -> Scope {
    override fun invoke(currentScope: Scope, element: Element): Scope {
        // The class keeps no state, so every call defers wholly to the factory.
        return ScopeFactory.createClassScope(currentScope, element)
    }
}
