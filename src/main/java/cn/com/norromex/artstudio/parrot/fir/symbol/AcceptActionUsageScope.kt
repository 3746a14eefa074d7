/*
 * Builds the scope for an accept action usage with createFeatureScope on the enclosing scope, the
 * same factory action usages use.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal val acceptActionUsageScope: (Scope, Element) -> Scope =
    { scope, element -> ScopeFactory.createFeatureScope(scope, element) }
