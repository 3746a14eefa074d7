package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element

/**
 * Membership 的声明绑定器。
 */
internal class MembershipDeclarationBinder : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    /**
     * symbolAliasId is nullable and reaches the factory unchanged; this binder adds no logic.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, recordScope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, recordScope)
    }
}
