/*
 * Supplies a stateless (SymbolId, SymbolId?, Element, Scope) -> Unit function that binds and
 * defines a declaration through a single BindingFactory call.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope

import org.eclipse.syson.sysml.Element

/**
 * [KClass(PayloadFeature)]下，如何绑定并定义声明
 */
internal class PayloadFeatureDeclarationBinding : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
        // A null symbolAliasId is passed on as it is, and the other arguments keep their order.
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
    }
}
