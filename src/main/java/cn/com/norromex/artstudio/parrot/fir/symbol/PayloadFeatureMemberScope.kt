/*
 * Supplies a stateless (Scope, Element) -> Scope function; invoke calls
 * ScopeFactory.createMemberScope on the enclosing scope and element and returns that scope
 * unchanged.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

/**
 * [KClass(PayloadFeature)]下，如何创建作用域
 */
internal class PayloadFeatureMemberScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createMemberScope(scope, element)
    }
}
