/*
 * Exposes ScopeFactory.createMemberScope as a function value that takes a parent scope and an
 * element and returns the scope the factory builds.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class LibraryPackageMemberScope : Function2<Scope, Element, Scope> {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
