package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * Reference to ScopeFactory.createFeatureScope. invoke returns whatever Scope that call builds
 * from scope p1 and element p2, without wrapping it.
 */
private class BindingConnectorFeatureScope(receiver: Any?) :
    Function2<Scope, Element, Scope> {
    override fun invoke(p1: Scope, p2: Element): Scope {
        return ScopeFactory.createFeatureScope(p1, p2)
    }
}
