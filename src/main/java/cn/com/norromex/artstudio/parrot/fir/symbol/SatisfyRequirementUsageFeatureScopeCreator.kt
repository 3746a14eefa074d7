/*
 * Creates a feature scope, rather than a member scope, for a satisfy requirement usage Element
 * under the given parent scope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class SatisfyRequirementUsageFeatureScopeCreator : (Scope, Element) -> Scope {
  override fun invoke(parentScope: Scope, element: Element): Scope {
    return ScopeFactory.createFeatureScope(parentScope, element)
  }
}
