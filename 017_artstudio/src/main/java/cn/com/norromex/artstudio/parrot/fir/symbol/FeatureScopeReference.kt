package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import kotlin.jvm.internal.FunctionReferenceImpl
import org.eclipse.syson.sysml.Element

/** Bound reference to [ScopeFactory.createFeatureScope]. */
internal class FeatureScopeReference(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        ScopeFactory::class.java,
        "createFeatureScope",
        "createFeatureScope(Lcn/com/norromex/artstudio/parrot/fir/scope/Scope;Lorg/eclipse/syson/sysml/Element;)Lcn/com/norromex/artstudio/parrot/fir/scope/Scope;",
        0,
    ),
    Function2<Scope, Element, Scope> {
    /**
     * The descriptor string must list Scope then Element and return Scope, matching
     * createFeatureScope exactly, or reflective lookup through this reference will not resolve.
     */
    override fun invoke(
        p0: Scope,
        p1: Element,
    ): Scope = ScopeFactory.createFeatureScope(p0, p1)
}
