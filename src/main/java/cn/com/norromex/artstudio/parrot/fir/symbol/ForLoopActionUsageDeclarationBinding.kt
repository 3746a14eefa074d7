package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/** forLoopActionUsage declaration binding. */
internal class ForLoopActionUsageDeclarationBinding : (SymbolId, SymbolId?, Element, Scope) -> Unit {

    /**
     * symbolAliasId is nullable and handed on as given, and the factory both creates the binding and
     * defines it.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
    }
}
