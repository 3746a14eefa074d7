/*
 * Binds a view definition declaration by handing its symbol id, alias id, element and scope to
 * BindingFactory, which both creates the declaration binding and defines it.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * A null symbolAliasId is not checked here and reaches BindingFactory unchanged.
 */
internal class ViewDefinitionBindingFunction : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    /**
     * Returns Unit, so any effect comes only from the BindingFactory call.
     */
    override fun invoke(
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        declaration: Element,
        currentScope: Scope
    ) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, declaration, currentScope)
    }
}
