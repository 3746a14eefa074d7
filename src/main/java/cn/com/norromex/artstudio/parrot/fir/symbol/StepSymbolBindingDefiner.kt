package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * Same binding step as the other definers in this package: one call both creates the declaration
 * binding and defines it. symbolAliasId may be null and is forwarded unchanged.
 */
internal class StepSymbolBindingDefiner : (SymbolId, SymbolId?, Element, Scope) -> Unit {
    override fun invoke(
        symbolId: SymbolId,
        symbolAliasId: SymbolId?,
        element: Element,
        currentScope: Scope,
    ) {
        BindingFactory.createDeclarationBindingAndDefine(
            symbolId,
            symbolAliasId,
            element,
            currentScope,
        )
    }
}
