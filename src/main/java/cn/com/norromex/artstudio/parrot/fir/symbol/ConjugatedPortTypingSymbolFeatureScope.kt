/*
 * Returns ScopeFactory.createFeatureScope(scope, element) unchanged; callers supply the parent
 * scope and the element, and the object keeps no fields between calls.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

private class ConjugatedPortTypingSymbolFeatureScope
{
    operator fun invoke(scope: Scope, element: Element): Scope
    {
        return ScopeFactory.createFeatureScope(scope, element)
    }
}
