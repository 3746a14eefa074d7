package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

/**
 * Same call as TypeBinding; symbolAliasId is nullable and is passed on unchanged.
 */
internal class TypeFeaturingBinding : Function4<SymbolId, SymbolId?, org.eclipse.syson.sysml.Element, Scope, Unit> {
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, symbol: org.eclipse.syson.sysml.Element, scope: Scope) = 
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, symbol, scope)
}
