package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * parentSymbolId may be null and is passed to the factory unchanged, so null handling happens
 * there.
 */
internal class AssociationSymbolBinding : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(classifierSymbolId: SymbolId, parentSymbolId: SymbolId?, element: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(classifierSymbolId, parentSymbolId, element, scope)
    }
}
