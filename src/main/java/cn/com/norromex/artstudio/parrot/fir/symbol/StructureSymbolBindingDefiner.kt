package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Shares the definer body with steps. parentId may be null and is passed through. Binding creation
 * and definition happen together in one factory call.
 */
internal class StructureSymbolBindingDefiner : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(
        symbolId: SymbolId,
        parentId: SymbolId?,
        element: Element,
        currentScope: Scope,
    ) {
        BindingFactory.createDeclarationBindingAndDefine(
            symbolId,
            parentId,
            element,
            currentScope,
        )
    }
}
