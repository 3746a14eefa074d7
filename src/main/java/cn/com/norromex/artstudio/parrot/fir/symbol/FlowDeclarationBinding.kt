package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/** flow declaration binding. */
internal class FlowDeclarationBinding : (SymbolId, SymbolId?, Element, Scope) -> Unit {

    /**
     * Binds exactly as the other kinds here do, and a null parentId passes through unchanged.
     */
    override fun invoke(symbolId: SymbolId, parentId: SymbolId?, element: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, parentId, element, scope)
    }
}
