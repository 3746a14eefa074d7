package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * symbolAliasId may be null and is forwarded unchanged. Binding and defining happen in one factory call.
 */
internal class SpecializationDeclarationBinding : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(id: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(id, symbolAliasId, element, scope)
    }
}
