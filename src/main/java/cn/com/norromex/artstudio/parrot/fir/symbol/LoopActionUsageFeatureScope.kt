/*
 * Builds a LoopActionUsage element's feature scope by passing the parent scope and element to
 * ScopeFactory.createFeatureScope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

/**
 * LoopActionUsage 的特征作用域构建器。
 */
internal class LoopActionUsageFeatureScope : (Scope, Element) -> Scope {
    override fun invoke(parentScope: Scope, element: Element): Scope {
        // The factory's scope is returned as is, with no checks here.
        return ScopeFactory.createFeatureScope(parentScope, element)
    }
}
