/*
 * Takes a symbol id, a nullable alias id, an element and a scope, and passes them unchanged to
 * BindingFactory.createDeclarationBindingAndDefine, returning Unit.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

internal class JoinNodeBinding : Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    override fun invoke(
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        element: Element,
        scope: Scope
    ) {
        // No null check is made on the alias id here.
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
    }
}
