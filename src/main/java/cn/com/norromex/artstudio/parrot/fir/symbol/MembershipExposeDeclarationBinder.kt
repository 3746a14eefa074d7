package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element

/**
 * MembershipExpose 的声明绑定器。
 */
internal class MembershipExposeDeclarationBinder : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    /**
     * Defines the declaration in recordScope; symbolAliasId is nullable and is forwarded without any
     * check here.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, recordScope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, recordScope)
    }
}
