/*
 * Wraps the declaration-binding call in a Function4 object, so code that accepts a four-argument
 * function can create and define a binding without referring to BindingFactory itself.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/** Bound reference to [BindingFactory.createDeclarationBindingAndDefine]. */
internal class DeclarationBindingReference :
    Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    /**
     * The body has no return, so any result the factory call produces is dropped and callers get
     * only Unit.
     */
    override fun invoke(
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        symbol: Element,
        scope: Scope,
    ) {
        // Arguments pass through unchanged and in order.
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, symbol, scope)
    }
}
