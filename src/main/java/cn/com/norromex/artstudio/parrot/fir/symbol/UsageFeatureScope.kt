/*
 * Creates the scope for a usage through ScopeFactory.createFeatureScope from the enclosing scope
 * and the element; usages are the only kind among these scope classes that use the feature
 * variant.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class UsageFeatureScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createFeatureScope(scope, element)
    }

}
