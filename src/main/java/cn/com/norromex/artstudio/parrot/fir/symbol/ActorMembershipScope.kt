/*
 * Builds an actor membership's scope from the enclosing scope with createMemberScope, the same
 * factory the alias scope uses.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal val actorMembershipScope: (Scope, Element) -> Scope =
    { scope, element -> ScopeFactory.createMemberScope(scope, element) }
