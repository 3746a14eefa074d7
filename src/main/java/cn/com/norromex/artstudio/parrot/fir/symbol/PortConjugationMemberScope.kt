/*
 * Supplies a stateless (Scope, Element) -> Scope function; invoke calls
 * ScopeFactory.createMemberScope and returns its result, so callers receive exactly what the
 * factory builds.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

/**
 * [KClass(PortConjugation)]下，如何创建作用域
 */
internal class PortConjugationMemberScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
