/*
 * Calls ScopeFactory.createFeatureScope with the given parent scope and element and returns the
 * new scope as is; the wrapper holds no fields between calls.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

private class ConcernUsageSymbolFeatureScope
{
    operator fun invoke(scope: Scope, element: Element): Scope
    {
        return ScopeFactory.createFeatureScope(scope, element)
    }
}
