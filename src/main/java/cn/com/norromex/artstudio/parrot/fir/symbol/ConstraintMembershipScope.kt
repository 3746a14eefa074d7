/*
 * Derives the scope for a constraint membership by passing the enclosing scope and the element to
 * ScopeFactory.createMemberScope and returning that scope unchanged.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class ConstraintMembershipScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
