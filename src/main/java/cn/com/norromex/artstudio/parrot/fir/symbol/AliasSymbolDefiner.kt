package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/**
 * A stateless singleton implementing the definer function type, so one instance serves every alias
 * element.
 */
internal object AliasSymbolDefiner : (SymbolId, SymbolId?, Element, Scope) -> Unit {

    override fun invoke(symbolId: SymbolId, symbolAliasId: SymbolId?, element: Element, scope: Scope) {
        // symbolAliasId is passed on unchanged, including null, with no alias-specific handling
        // added here.
        BindingFactory.createDeclarationBindingAndDefine(symbolId, symbolAliasId, element, scope)
    }
}
