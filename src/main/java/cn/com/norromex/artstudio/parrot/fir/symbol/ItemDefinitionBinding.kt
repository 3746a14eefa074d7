/*
 * A four-argument callback that returns Unit: it takes a symbol id, an optional alias id, a SysML
 * element and a scope, and passes all four to BindingFactory in that order.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

internal class ItemDefinitionBinding : Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    override fun invoke(
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        element: Element,
        scope: Scope
    ) {
        // The nullable alias id is forwarded without any null check.
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
    }
}
