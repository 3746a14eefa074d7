package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Creates the declaration binding and defines it in scope in one call; a null symbolAliasId is
 * passed through unchanged.
 */
internal class LiteralRationalBinding : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        element: Element,
        scope: Scope,
    ) = BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
}
