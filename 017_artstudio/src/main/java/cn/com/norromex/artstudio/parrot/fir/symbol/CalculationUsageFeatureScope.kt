package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl
import org.eclipse.syson.sysml.Element

/**
 * Reference to ScopeFactory.createFeatureScope. The name string and descriptor must match the
 * method that invoke actually calls.
 */
private class CalculationUsageFeatureScope(receiver: Any?) :
    FunctionReferenceImpl(2, receiver, ScopeFactory::class.java, "createFeatureScope",
        "createFeatureScope(Lcn/com/norromex/artstudio/parrot/fir/scope/Scope;Lorg/eclipse/syson/sysml/Element;)Lcn/com/norromex/artstudio/parrot/fir/scope/Scope;",
        0
    ),
    Function2<Scope, Element, Scope> {
    override fun invoke(p1: Scope, p2: Element): Scope {
        return ScopeFactory.createFeatureScope(p1, p2)
    }
}
