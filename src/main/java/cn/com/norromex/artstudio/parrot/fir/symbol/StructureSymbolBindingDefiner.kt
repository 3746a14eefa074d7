package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Shares the definer body with steps. symbolAliasId may be null and is passed through. Binding creation
 * and definition happen together in one factory call.
 */
internal class StructureSymbolBindingDefiner : (SymbolId, SymbolId?, Element, Scope) -> Unit {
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
