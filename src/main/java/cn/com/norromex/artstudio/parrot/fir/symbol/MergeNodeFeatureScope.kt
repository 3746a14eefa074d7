/*
 * Builds a MergeNode element's feature scope via ScopeFactory.createFeatureScope.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import org.eclipse.syson.sysml.Element

/**
 * MergeNode 的特征作用域构建器。
 */
internal class MergeNodeFeatureScope : (Scope, Element) -> Scope {
    override fun invoke(parentScope: Scope, element: Element): Scope {
        // This is the same call as the LoopActionUsage builder, and the factory's scope is
        // returned with no checks here.
        return ScopeFactory.createFeatureScope(parentScope, element)
    }
}
