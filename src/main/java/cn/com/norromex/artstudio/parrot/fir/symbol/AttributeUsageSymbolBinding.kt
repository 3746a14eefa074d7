package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Binding is the same for usages and definitions, and a null symbolAliasId is forwarded
 * unchanged.
 */
internal class AttributeUsageSymbolBinding : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(classifierSymbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(classifierSymbolId, symbolAliasId, element, scope)
    }
}
