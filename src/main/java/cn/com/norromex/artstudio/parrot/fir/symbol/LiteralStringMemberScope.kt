/*
 * Implements the (Scope, Element) -> Scope function type, returning
 * ScopeFactory.createMemberScope's result for the same arguments in the same order.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class LiteralStringMemberScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element) = ScopeFactory.createMemberScope(scope, element)
}
