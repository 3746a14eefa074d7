package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * symbolAliasId stays nullable throughout, and a null one goes to BindingFactory without a
 * check.
 */
internal class ViewUsageBindingFunction : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        declaration: Element,
        currentScope: Scope
    ) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, declaration, currentScope)
    }
}
