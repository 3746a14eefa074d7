/*
 * Opens the scope for a subclassification by passing the enclosing scope and its Element to
 * ScopeFactory.createMemberScope, and returns the scope that the factory builds.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class SubclassificationSymbolScopeCreator : (Scope, Element) -> Scope {
    override fun invoke(currentScope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(
            currentScope,
            element,
        )
    }
}
