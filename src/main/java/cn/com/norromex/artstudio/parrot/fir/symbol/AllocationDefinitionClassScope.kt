/*
 * Builds a class scope as a (Scope, Element) -> Scope function, returning
 * ScopeFactory.createClassScope's result for the given parent scope and element unchanged.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal object AllocationDefinitionClassScope : (Scope, Element) -> Scope {

    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createClassScope(scope, element)
    }
}
