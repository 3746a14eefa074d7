/*
 * Wraps ScopeFactory.createFeatureScope as a (Scope, Element) -> Scope function object, making the
 * same call as AssertConstraintUsageSymbolCreateFeatureScope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class AssignmentActionUsageSymbolCreateFeatureScope : (Scope, Element) -> Scope {

    override fun invoke(parentScope: Scope, element: Element): Scope =
        ScopeFactory.createFeatureScope(parentScope, element)
}
