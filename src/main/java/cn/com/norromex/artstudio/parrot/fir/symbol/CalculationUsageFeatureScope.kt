package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * Function value that calls ScopeFactory.createFeatureScope; the receiver argument is not used.
 */
private class CalculationUsageFeatureScope(receiver: Any?) :
    Function2<Scope, Element, Scope> {
    override fun invoke(p1: Scope, p2: Element): Scope {
        return ScopeFactory.createFeatureScope(p1, p2)
    }
}
