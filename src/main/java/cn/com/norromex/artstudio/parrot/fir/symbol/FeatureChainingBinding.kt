package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Binding step; symbolAliasId may be null and is forwarded as-is, with every argument going to
 * createDeclarationBindingAndDefine.
 */
internal class FeatureChainingBinding : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        element: Element,
        scope: Scope
    ) = BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
}
