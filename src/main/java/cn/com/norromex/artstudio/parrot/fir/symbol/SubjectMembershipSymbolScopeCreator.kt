/*
 * Creates a subject membership's scope through ScopeFactory.createMemberScope from the enclosing
 * scope and Element, matching the subclassification and subsetting creators.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class SubjectMembershipSymbolScopeCreator : (Scope, Element) -> Scope {
    override fun invoke(currentScope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(currentScope, element)
    }
}
