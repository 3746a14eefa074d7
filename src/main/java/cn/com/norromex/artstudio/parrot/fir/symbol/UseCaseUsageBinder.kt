package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/** use case usage 注册到 declaration bindings。 */
internal class UseCaseUsageBinder : Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    override fun invoke(
        id: SymbolId,
        symbolAliasId: SymbolId?,
        element: Element,
        scope: Scope,
    ) {
        // Bound exactly like the use case definition; a null symbolAliasId is forwarded unchanged, not
        // replaced.
        BindingFactory.createDeclarationBindingAndDefine(id, symbolAliasId, element, scope)
    }
}
