/*
 * Builds an action definition's scope from the enclosing scope with createClassScope, unlike the
 * usages here, which take createFeatureScope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal val actionDefinitionScope: (Scope, Element) -> Scope =
    { scope, element -> ScopeFactory.createClassScope(scope, element) }
