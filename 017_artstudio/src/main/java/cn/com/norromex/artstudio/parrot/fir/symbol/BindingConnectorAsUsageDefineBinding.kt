package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Function reference to BindingFactory.createDeclarationBindingAndDefine. The arity 4 and the
 * descriptor string must change together with that method, because reflection and reference
 * equality read them.
 */
private class BindingConnectorAsUsageDefineBinding(receiver: Any?) :
    Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    override fun invoke(p1: SymbolId, p2: SymbolId?, p3: Element, p4: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(p1, p2, p3, p4)
    }
}
