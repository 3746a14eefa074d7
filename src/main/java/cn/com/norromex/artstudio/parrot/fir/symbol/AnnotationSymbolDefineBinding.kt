package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

internal class AnnotationSymbolDefineBinding : (SymbolId, SymbolId?, Element, Scope) -> Unit {

    /**
     * symbolAliasId may be null; it is passed on unchecked, so BindingFactory decides how that
     * case is handled.
     */
    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
    }
}
