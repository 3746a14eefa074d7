/*
 * Builds a class scope for an element by delegating to ScopeFactory.createClassScope, passing the
 * outer scope first and returning the factory's result directly.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

private class ConjugatedPortDefinitionSymbolClassScope
{
    operator fun invoke(scope: Scope, element: Element): Scope
    {
        return ScopeFactory.createClassScope(scope, element)
    }
}
