package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory


import org.eclipse.syson.sysml.Element

/** Function reference to [ScopeFactory.createMemberScope] used when building namespace symbols. */
internal class NamespaceMemberScope(receiver: Any?) : (Scope, Element) -> Any? {
    /**
     * The returned Scope fills the Any? result type. Arity 2 and the descriptor above must follow
     * createMemberScope's parameters and return type.
     */
    override fun invoke(p0: Scope, p1: Element): Scope = ScopeFactory.createMemberScope(p0, p1)
}
