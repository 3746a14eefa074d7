package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/** use case definition 注册到 declaration bindings。 */
internal class UseCaseDefinitionBinder : Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    override fun invoke(
        id: SymbolId,
        symbolAliasId: SymbolId?,
        element: Element,
        scope: Scope,
    ) {
        // Same call as every declaration binder shown; symbolAliasId may be null and is forwarded
        // unchanged.
        BindingFactory.createDeclarationBindingAndDefine(id, symbolAliasId, element, scope)
    }
}
