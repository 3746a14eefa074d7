/*
 * Builds a subsetting's scope with ScopeFactory.createMemberScope from the enclosing scope and its
 * Element, returning the factory's scope without change.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class SubsettingSymbolScopeCreator : (Scope, Element) -> Scope {
    override fun invoke(currentScope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(
            currentScope,
            element,
        )
    }
}
