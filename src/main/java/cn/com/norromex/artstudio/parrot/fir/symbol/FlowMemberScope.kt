/*
 * Derives a member scope for a flow element from its enclosing scope, as a function value that
 * delegates entirely to ScopeFactory.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/** flow member scope. */
internal class FlowMemberScope : (Scope, Element) -> Scope {

    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
