/*
 * Builds a structure's scope from the enclosing scope and its Element with
 * ScopeFactory.createClassScope, whereas steps get a feature scope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class StructureSymbolScopeCreator : (Scope, Element) -> Scope {
    override fun invoke(currentScope: Scope, element: Element): Scope {
        return ScopeFactory.createClassScope(currentScope, element)
    }
}
