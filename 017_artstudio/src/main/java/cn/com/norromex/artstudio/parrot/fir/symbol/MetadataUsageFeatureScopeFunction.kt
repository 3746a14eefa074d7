package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory

import kotlin.jvm.internal.FunctionReferenceImpl

import org.eclipse.syson.sysml.Element

/** Function reference to [ScopeFactory.createFeatureScope] used when building metadata usage symbols. */
internal class MetadataUsageFeatureScopeFunction(receiver: Any?) : FunctionReferenceImpl(
    2, receiver, ScopeFactory::class.java, "createFeatureScope",
    "createFeatureScope(Lcn/com/norromex/artstudio/parrot/fir/scope/Scope;Lorg/eclipse/syson/sysml/Element;)Lcn/com/norromex/artstudio/parrot/fir/scope/Scope;",
    0
), (Scope, Element) -> Any? {
    /**
     * Arity 2 and the descriptor above must match these two parameters and the Scope result.
     * Update them together if createFeatureScope's signature changes.
     */
    override fun invoke(p0: Scope, p1: Element): Scope = ScopeFactory.createFeatureScope(p0, p1)
}
