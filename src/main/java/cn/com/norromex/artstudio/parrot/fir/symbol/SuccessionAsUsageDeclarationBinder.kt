package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Function value that calls BindingFactory.createDeclarationBindingAndDefine.
 */
private class SuccessionAsUsageDeclarationBinder : Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    /**
     * symbolAliasId may be null and is passed on as is.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, symbol: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, symbol, scope)
    }

}
