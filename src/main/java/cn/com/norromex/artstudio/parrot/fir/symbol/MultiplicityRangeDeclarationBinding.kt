/*
 * Exposes the static declaration-binding call as a stateless four-argument function object; no
 * fields exist, so calls from any number of builders cannot interfere with each other.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope


import org.eclipse.syson.sysml.Element

/** Function reference to [BindingFactory.createDeclarationBindingAndDefine] used when building multiplicity range symbols. */
internal class MultiplicityRangeDeclarationBinding : (SymbolId, SymbolId?, Element, Scope) -> Any? {
    /**
     * The block body yields Unit, which the Any? function type accepts.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, symbol: Element, scope: Scope) {
        // Arguments keep their order; the nullable alias id reaches the factory untouched.
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, symbol, scope)
    }
}
