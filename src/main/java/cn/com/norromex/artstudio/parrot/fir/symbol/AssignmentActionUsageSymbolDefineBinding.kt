/*
 * Wraps BindingFactory.createDeclarationBindingAndDefine as a four-argument function object
 * returning Unit, so it can be passed like a lambda.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

internal class AssignmentActionUsageSymbolDefineBinding : (SymbolId, SymbolId?, Element, Scope) -> Unit {

    /**
     * symbolAliasId may be null; it is forwarded unchecked, so BindingFactory decides how that
     * case is handled.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
    }
}
