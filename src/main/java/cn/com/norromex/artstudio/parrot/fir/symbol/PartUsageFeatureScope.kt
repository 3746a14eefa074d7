/*
 * Supplies a stateless (Scope, Element) -> Scope function; invoke uses
 * ScopeFactory.createFeatureScope rather than a class or member scope and returns that result
 * directly.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

/**
 * [KClass(PartUsage)]下，如何创建作用域
 */
internal class PartUsageFeatureScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createFeatureScope(scope, element)
    }
}
