/*
 * Behaves the same as OperatorExpressionScopeFunction: it returns ScopeFactory.createMemberScope's
 * result for the given scope and element, passed in the same order.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

class OperatorExpressionScopeFunction2 : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
