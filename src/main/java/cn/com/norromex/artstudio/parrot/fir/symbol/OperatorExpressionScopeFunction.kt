/*
 * Implements the (Scope, Element) -> Scope function type by returning whatever
 * ScopeFactory.createMemberScope builds from the given scope and element, with no checks here.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

class OperatorExpressionScopeFunction : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
