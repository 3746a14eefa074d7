package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl
import org.eclipse.syson.sysml.Element

/**
 * Function value for createFeatureScope. The superclass name and descriptor must match that
 * method. invoke never reads the receiver argument.
 */
private class SuccessionAsUsageFeatureScope(receiver: Any?) : FunctionReferenceImpl(
    2, receiver, ScopeFactory::class.java, "createFeatureScope",
    "createFeatureScope(Lcn/com/norromex/artstudio/parrot/fir/scope/Scope;Lorg/eclipse/syson/sysml/Element;)Lcn/com/norromex/artstudio/parrot/fir/scope/Scope;",
    0
), Function2<Scope, Element, Scope> {
    override fun invoke(p0: Scope, p1: Element): Scope {
        return ScopeFactory.createFeatureScope(p0, p1)
    }

}
