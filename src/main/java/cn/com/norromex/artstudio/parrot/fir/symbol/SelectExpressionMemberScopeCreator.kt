/*
 * Creates a member scope for a select expression Element beneath the given parent scope through
 * ScopeFactory.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class SelectExpressionMemberScopeCreator : (Scope, Element) -> Scope {
  override fun invoke(parentScope: Scope, element: Element): Scope {
    // The parent scope and element pass through unchanged.
    return ScopeFactory.createMemberScope(parentScope, element)
  }
}
