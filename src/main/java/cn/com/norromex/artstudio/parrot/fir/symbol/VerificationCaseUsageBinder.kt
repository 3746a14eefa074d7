package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/** verification case usage 注册到 declaration bindings。 */
internal class VerificationCaseUsageBinder : Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    override fun invoke(
        id: SymbolId,
        symbolAliasId: SymbolId?,
        element: Element,
        scope: Scope,
    ) {
        // Binding does not depend on the element's kind; symbolAliasId is nullable and forwarded as
        // given, with no check here.
        BindingFactory.createDeclarationBindingAndDefine(id, symbolAliasId, element, scope)
    }
}
