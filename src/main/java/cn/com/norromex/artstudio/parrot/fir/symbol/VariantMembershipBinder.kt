package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/** variant membership 注册到 declaration bindings。 */
internal class VariantMembershipBinder : Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    override fun invoke(
        id: SymbolId,
        symbolAliasId: SymbolId?,
        element: Element,
        scope: Scope,
    ) {
        // Filling and scoping differ from usages, yet a membership is still registered as a
        // declaration; a null symbolAliasId passes through.
        BindingFactory.createDeclarationBindingAndDefine(id, symbolAliasId, element, scope)
    }
}
