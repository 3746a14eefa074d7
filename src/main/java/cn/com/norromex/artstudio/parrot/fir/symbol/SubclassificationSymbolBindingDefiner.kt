package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Binding is created and defined in one call, as for steps and structures. A null parentId is
 * forwarded without a check.
 */
internal class SubclassificationSymbolBindingDefiner : (SymbolId, SymbolId?, Element, Scope) -> Unit {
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
