package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

internal class AnnotationSymbolDefineBindingCopy : (SymbolId, SymbolId?, Element, Scope) -> Unit {

    /**
     * Same call as AnnotationSymbolDefineBinding; a null symbolAliasId is forwarded unchanged
     * for BindingFactory to handle.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
    }
}
