/*
 * Creates a member scope for a return parameter membership Element under the given parent scope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class ReturnParameterMembershipMemberScopeCreator : (Scope, Element) -> Scope {
  override fun invoke(parentScope: Scope, element: Element): Scope {
    // Nothing is cached here, so each call asks ScopeFactory again.
    return ScopeFactory.createMemberScope(parentScope, element)
  }
}
