/*
 * Wraps ScopeFactory.createClassScope as a stateless (Scope, Element) -> Scope function value,
 * passing the current scope first and the element second.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class ViewpointDefinitionClassScopeFunction : (Scope, Element) -> Scope {
    override fun invoke(currentScope: Scope, element: Element): Scope {
        return ScopeFactory.createClassScope(currentScope, element)
    }
}
