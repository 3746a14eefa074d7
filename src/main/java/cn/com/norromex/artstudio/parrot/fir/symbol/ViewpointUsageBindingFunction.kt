package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * This binds the same way as the other kinds and forwards a null symbolAliasId as is rather
 * than rejecting it.
 */
internal class ViewpointUsageBindingFunction : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        declaration: Element,
        currentScope: Scope
    ) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, declaration, currentScope)
    }
}
