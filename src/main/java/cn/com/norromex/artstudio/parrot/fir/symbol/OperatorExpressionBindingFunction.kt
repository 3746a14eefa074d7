package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

class OperatorExpressionBindingFunction : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    /**
     * Forwards all four arguments unchanged, so a null symbolAliasId reaches
     * createDeclarationBindingAndDefine as is, with no check here.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(
            symbolId, symbolAliasId, element, scope
        )
    }
}
