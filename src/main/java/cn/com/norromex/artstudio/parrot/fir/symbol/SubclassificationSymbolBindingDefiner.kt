package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Binding is created and defined in one call, as for steps and structures. A null symbolAliasId is
 * forwarded without a check.
 */
internal class SubclassificationSymbolBindingDefiner : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        element: Element,
        currentScope: Scope,
    ) {
        BindingFactory.createDeclarationBindingAndDefine(
            symbolId,
            symbolAliasId,
            element,
            currentScope,
        )
    }
}
