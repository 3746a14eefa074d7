/*
 * Adapts the factory's declaration-binding call to a four-argument function object, so it can be
 * stored and invoked like a lambda.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

/**
 * Same body as TypeFeaturingBinding; symbolAliasId is nullable and reaches the factory unchanged.
 */
internal class TypeBinding : Function4<SymbolId, SymbolId?, org.eclipse.syson.sysml.Element, Scope, Unit> {
    /**
     * Relies on the factory call returning Unit, as the interface requires.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, symbol: org.eclipse.syson.sysml.Element, scope: Scope) =
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, symbol, scope)
}
