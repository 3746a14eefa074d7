package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

internal class InvocationExpressionBinding : Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    override fun invoke(
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        element: Element,
        scope: Scope
    ) {
        // symbolAliasId may be null and is forwarded unchanged, with no check made here.
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
    }
}
