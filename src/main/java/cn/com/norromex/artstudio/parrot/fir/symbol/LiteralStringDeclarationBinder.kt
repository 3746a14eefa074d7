package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element

/**
 * LiteralString 的声明绑定器。
 */
internal class LiteralStringDeclarationBinder : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    /**
     * Binds a LiteralString declaration; a null symbolAliasId is passed on as is, with no check here.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, recordScope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, recordScope)
    }
}
