/*
 * Holds no state and only adapts one static call to the four-argument function type, so a single
 * instance can be shared across every multiplicity symbol built.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope


import org.eclipse.syson.sysml.Element

/** Function reference to [BindingFactory.createDeclarationBindingAndDefine] used when building multiplicity symbols. */
internal class MultiplicityDeclarationBinding : (SymbolId, SymbolId?, Element, Scope) -> Any? {
    /**
     * Returns Unit, which satisfies the Any? result type of the interface.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, symbol: Element, scope: Scope) {
        // All four arguments are forwarded unchanged; a null alias id is not checked here.
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, symbol, scope)
    }
}
