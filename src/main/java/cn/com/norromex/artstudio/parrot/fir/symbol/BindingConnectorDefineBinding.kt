package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

private class BindingConnectorDefineBinding :
    Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    /**
     * symbolAliasId may be null, but the descriptor string cannot show that. Only the Function4 type records
     * it, so keep SymbolId? there when editing.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, symbol: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, symbol, scope)
    }
}
