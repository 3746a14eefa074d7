/*
 * Exposes the common declaration-binding factory call as a four-argument function object with no
 * fields, so each call depends only on its arguments.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

internal class OccurrenceDefinitionDeclarationBinder : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, symbol: Element, scope: Scope) {
        // The symbol id, nullable alias id, element and scope go to the factory untouched, in
        // their declared order.
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, symbol, scope)
    }
}
