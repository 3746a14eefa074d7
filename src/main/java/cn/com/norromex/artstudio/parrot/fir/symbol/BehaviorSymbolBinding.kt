package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * This is the same single-call binding as the other symbols: classifierSymbolId is required and
 * symbolAliasId is nullable.
 */
internal class BehaviorSymbolBinding : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(classifierSymbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
        BindingFactory.createDeclarationBindingAndDefine(classifierSymbolId, symbolAliasId, element, scope)
    }
}
