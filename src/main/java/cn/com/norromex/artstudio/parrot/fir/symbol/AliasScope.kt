/*
 * Builds an alias's scope with createMemberScope from the enclosing scope, exactly as actor
 * memberships do.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal val aliasScope: (Scope, Element) -> Scope =
    { scope, element -> ScopeFactory.createMemberScope(scope, element) }
