package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import kotlin.jvm.internal.FunctionReferenceImpl

import org.eclipse.syson.sysml.Element

/** Function reference to [ScopeFactory.createMemberScope] used when building multiplicity symbols. */
internal class MultiplicityMemberScope(receiver: Any?) : FunctionReferenceImpl(
    2, receiver, ScopeFactory::class.java, "createMemberScope",
    "createMemberScope(Lcn/com/norromex/artstudio/parrot/fir/scope/Scope;Lorg/eclipse/syson/sysml/Element;)Lcn/com/norromex/artstudio/parrot/fir/scope/Scope;",
    0
), (Scope, Element) -> Any? {
    /**
     * The Scope returned here satisfies the Any? result type. Arity 2 and the descriptor above
     * must follow createMemberScope's parameters and return type.
     */
    override fun invoke(p0: Scope, p1: Element): Scope = ScopeFactory.createMemberScope(p0, p1)
}
