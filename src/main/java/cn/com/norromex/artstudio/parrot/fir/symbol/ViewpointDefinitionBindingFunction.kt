package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * All four arguments pass through in order, and a null identificationId reaches BindingFactory
 * unchecked.
 */
internal class ViewpointDefinitionBindingFunction : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(
        elementId: SymbolId,
        identificationId: SymbolId?,
        declaration: Element,
        currentScope: Scope
    ) {
        BindingFactory.createDeclarationBindingAndDefine(elementId, identificationId, declaration, currentScope)
    }
}
