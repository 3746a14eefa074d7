package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

class ParameterMembershipBindingFunction : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    /**
     * Forwards all four arguments unchanged; a null symbolAliasId reaches
     * createDeclarationBindingAndDefine without a check here.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(
            symbolId, symbolAliasId, element, scope
        )
    }
}
