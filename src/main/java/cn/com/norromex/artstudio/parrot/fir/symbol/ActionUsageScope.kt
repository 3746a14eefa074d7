/*
 * Builds an action usage's scope from the enclosing scope with createFeatureScope, matching the
 * accept action usage scope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal val actionUsageScope: (Scope, Element) -> Scope =
    { scope, element -> ScopeFactory.createFeatureScope(scope, element) }
