/*
 * Creates a feature scope for a send action usage Element beneath the given parent scope through
 * ScopeFactory.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class SendActionUsageFeatureScopeCreator : (Scope, Element) -> Scope {
  override fun invoke(parentScope: Scope, element: Element): Scope {
    return ScopeFactory.createFeatureScope(parentScope, element)
  }
}
