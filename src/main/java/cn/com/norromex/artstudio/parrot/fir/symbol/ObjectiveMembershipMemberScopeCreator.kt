package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/**
 * Objective memberships get a member scope built from the passed scope and element.
 */
internal class ObjectiveMembershipMemberScopeCreator : (Scope, Element) -> Scope {
    override fun invoke(p1: Scope, p2: Element): Scope {
        return ScopeFactory.createMemberScope(p1, p2)
    }
}
