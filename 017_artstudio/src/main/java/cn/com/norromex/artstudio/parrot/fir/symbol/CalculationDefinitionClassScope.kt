package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl
import org.eclipse.syson.sysml.Element

/**
 * This targets createClassScope rather than createFeatureScope. Both share one descriptor shape,
 * so only the name string and the call tell them apart.
 */
private class CalculationDefinitionClassScope(receiver: Any?) :
    FunctionReferenceImpl(2, receiver, ScopeFactory::class.java, "createClassScope",
        "createClassScope(Lcn/com/norromex/artstudio/parrot/fir/scope/Scope;Lorg/eclipse/syson/sysml/Element;)Lcn/com/norromex/artstudio/parrot/fir/scope/Scope;",
        0
    ),
    Function2<Scope, Element, Scope> {
    override fun invoke(p1: Scope, p2: Element): Scope {
        return ScopeFactory.createClassScope(p1, p2)
    }
}
