/*
 * Builds a class scope, not a member scope, through ScopeFactory.createClassScope, the same call
 * TypeClassScope makes.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

internal class UseCaseClassScope : Function2<Scope, org.eclipse.syson.sysml.Element, Scope> {
    /**
     * The factory's result is returned directly as the value of this function object.
     */
    override fun invoke(parentScope: Scope, owningSymbol: org.eclipse.syson.sysml.Element) = ScopeFactory.createClassScope(parentScope, owningSymbol)
}
