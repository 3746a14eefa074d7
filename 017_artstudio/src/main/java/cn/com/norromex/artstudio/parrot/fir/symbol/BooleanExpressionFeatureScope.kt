package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * Reference to ScopeFactory.createFeatureScope. The return type Scope appears both in the
 * descriptor and in Function2, and the two must agree.
 */
private class BooleanExpressionFeatureScope(receiver: Any?) :
    Function2<Scope, Element, Scope> {
    override fun invoke(p1: Scope, p2: Element): Scope {
        return ScopeFactory.createFeatureScope(p1, p2)
    }
}
