package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

/**
 * Same call as TypeBinding; p2 is nullable and is passed on unchanged.
 */
internal class TypeFeaturingBinding : Function4<SymbolId, SymbolId?, org.eclipse.syson.sysml.Element, Scope, Unit> {
    override fun invoke(p1: SymbolId, p2: SymbolId?, p3: org.eclipse.syson.sysml.Element, p4: Scope) = 
        BindingFactory.createDeclarationBindingAndDefine(p1, p2, p3, p4)
}
