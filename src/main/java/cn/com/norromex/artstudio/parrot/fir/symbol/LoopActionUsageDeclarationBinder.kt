package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element

/**
 * LoopActionUsage 的声明绑定器。
 */
internal class LoopActionUsageDeclarationBinder : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    /**
     * Uses the same binding call as the other declaration binders; a nullable symbolAliasId passes
     * through untouched.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, recordScope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, recordScope)
    }
}
