/*
 * Builds the scope owned by a symbol by handing the parent scope and that symbol to
 * ScopeFactory.createFeatureScope, wrapped as a Function2 usable wherever a (Scope, Element) ->
 * Scope function is expected.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

@Suppress("ktlint:standard:no-empty-first-line-in-class-body")
internal class UsageSymbolScope2 :
    Function2<Scope, Element, Scope> {
    /**
     * The call goes straight to the factory.
     */
    override fun invoke(parentScope: Scope, owningSymbol: Element): Scope = ScopeFactory.createFeatureScope(parentScope, owningSymbol)
}
