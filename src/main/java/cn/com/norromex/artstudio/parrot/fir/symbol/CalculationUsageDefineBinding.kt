package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Reference to BindingFactory.createDeclarationBindingAndDefine. The nullable second SymbolId is
 * passed through as is, so that method decides what null means.
 */
private class CalculationUsageDefineBinding(receiver: Any?) :
    Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    override fun invoke(p1: SymbolId, p2: SymbolId?, p3: Element, p4: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(p1, p2, p3, p4)
    }
}
