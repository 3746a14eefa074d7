package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/** flowUsage declaration binding. */
internal class FlowUsageDeclarationBinding : (SymbolId, SymbolId?, Element, Scope) -> Unit {

    /**
     * Creation and definition go through one factory call, and parentId is nullable and passed on
     * as given.
     */
    override fun invoke(symbolId: SymbolId, parentId: SymbolId?, element: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, parentId, element, scope)
    }
}
