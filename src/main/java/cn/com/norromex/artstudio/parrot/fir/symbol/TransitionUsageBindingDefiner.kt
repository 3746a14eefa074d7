package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

class TransitionUsageBindingDefiner : (SymbolId, SymbolId?, Element, Scope) -> Unit {

    /**
     * Declares and defines the binding in a single factory call. A null symbolParentId is
     * forwarded as received.
     */
    override fun invoke(symbolId: SymbolId, symbolParentId: SymbolId?, ast: Element, parent: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolParentId, ast, parent)
    }
}
