package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

class OperatorExpressionBindingFunction2 : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    /**
     * Forwards the arguments unchanged and in the same order as OperatorExpressionBindingFunction,
     * including a possibly null symbolAliasId.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(
            symbolId, symbolAliasId, element, scope
        )
    }
}
