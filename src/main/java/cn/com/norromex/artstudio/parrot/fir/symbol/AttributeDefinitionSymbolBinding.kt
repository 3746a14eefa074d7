package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Declaring and defining happen in one factory call, and a null symbolAliasId is forwarded as
 * given.
 */
internal class AttributeDefinitionSymbolBinding : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(classifierSymbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(classifierSymbolId, symbolAliasId, element, scope)
    }
}
