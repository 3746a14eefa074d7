/*
 * Returns the scope ScopeFactory.createMemberScope builds from the passed-in scope and element,
 * the member variant rather than the class variant used for metaclasses.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class MetadataAccessExpressionSymbolScopeCreator : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
