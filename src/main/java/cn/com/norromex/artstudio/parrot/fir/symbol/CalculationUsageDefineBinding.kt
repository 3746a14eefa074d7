/*
 * Adapts BindingFactory.createDeclarationBindingAndDefine to a four-argument function value,
 * forwarding all arguments unchanged and in order.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * The second type argument stays SymbolId? so a missing alias id passes through as null.
 */
private class CalculationUsageDefineBinding :
    Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, symbol: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, symbol, scope)
    }
}
