package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

private class BindingConnectorDefineBinding(receiver: Any?) :
    Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    /**
     * p2 may be null, but the descriptor string cannot show that. Only the Function4 type records
     * it, so keep SymbolId? there when editing.
     */
    override fun invoke(p1: SymbolId, p2: SymbolId?, p3: Element, p4: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(p1, p2, p3, p4)
    }
}
