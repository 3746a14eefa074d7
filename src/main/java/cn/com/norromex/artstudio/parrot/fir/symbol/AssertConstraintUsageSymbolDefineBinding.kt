package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

internal class AssertConstraintUsageSymbolDefineBinding : (SymbolId, SymbolId?, Element, Scope) -> Unit {

    /**
     * Defines the declaration in the given scope; the alias id, null or not, goes through
     * unchanged.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
    }
}
