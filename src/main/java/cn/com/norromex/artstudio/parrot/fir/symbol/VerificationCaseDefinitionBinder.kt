/*
 * Registers a verification case definition as a declaration binding in the given scope, using the
 * same call as the use case and verification case usage binders.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.SymbolId
import cn.com.norromex.artstudio.parrot.fir.binding.BindingFactory
import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import org.eclipse.syson.sysml.Element

/** verification case definition 注册到 declaration bindings。 */
internal class VerificationCaseDefinitionBinder :
    Function4<SymbolId, SymbolId?, Element, Scope, Unit> {
    override fun invoke(
        id: SymbolId,
        symbolAliasId: SymbolId?,
        element: Element,
        scope: Scope,
    ) {
        // A null alias id is forwarded as is and is not checked here.
        BindingFactory.createDeclarationBindingAndDefine(id, symbolAliasId, element, scope)
    }
}
