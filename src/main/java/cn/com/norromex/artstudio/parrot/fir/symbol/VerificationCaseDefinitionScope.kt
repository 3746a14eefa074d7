/*
 * Opens a class scope under the enclosing scope for a verification case definition, while its
 * usage counterpart opens a feature scope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/** verification case definition 创建 class scope。 */
internal class VerificationCaseDefinitionScope : Function2<Scope, Element, Scope> {
    override fun invoke(
        scope: Scope,
        element: Element,
    ): Scope = ScopeFactory.createClassScope(scope, element)
}
