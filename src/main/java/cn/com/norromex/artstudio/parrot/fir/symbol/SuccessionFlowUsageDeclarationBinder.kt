package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Function value that calls BindingFactory.createDeclarationBindingAndDefine; the receiver argument is not used.
 */
private class SuccessionFlowUsageDeclarationBinder(
    receiver: Any?,
) : Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    /**
     * p1 may be null and is passed on as is.
     */
    override fun invoke(p0: SymbolId, p1: SymbolId?, p2: Element, p3: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(p0, p1, p2, p3)
    }

}
