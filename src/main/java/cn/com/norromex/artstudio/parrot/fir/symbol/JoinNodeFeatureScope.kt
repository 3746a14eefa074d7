/*
 * Maps an enclosing scope and an element to the scope that ScopeFactory.createFeatureScope
 * returns, passing both arguments in the same order.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class JoinNodeFeatureScope : Function2<Scope, Element, Scope> {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createFeatureScope(scope, element)
    }
}
