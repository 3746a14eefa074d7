/*
 * Binds a declaration by passing the symbol id, optional alias id, element and scope straight to
 * BindingFactory.createDeclarationBindingAndDefine, keeping no state of its own.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Implements the four-argument function type, so an instance can be called like a function, for
 * example binder(id, null, element, scope).
 */
class PackageBindingFunction : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
        // Forwards the arguments unchanged; a null symbolAliasId is passed through to
        // createDeclarationBindingAndDefine.
        BindingFactory.createDeclarationBindingAndDefine(
            symbolId, symbolAliasId, element, scope
        )
    }
}
