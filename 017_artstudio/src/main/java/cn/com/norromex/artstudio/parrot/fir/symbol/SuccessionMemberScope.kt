package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * Function value for createMemberScope. The superclass name and descriptor must match that method.
 * invoke never reads the receiver argument.
 */
private class SuccessionMemberScope(
    receiver: Any?,
) : Function2<Scope, Element, Scope> {
    override fun invoke(p0: Scope, p1: Element): Scope {
        return ScopeFactory.createMemberScope(p0, p1)
    }
}
