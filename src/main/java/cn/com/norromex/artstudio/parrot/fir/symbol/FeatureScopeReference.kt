/*
 * Packages feature-scope creation as a Function2 object, so it can be passed around as a value.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

/** Bound reference to [ScopeFactory.createFeatureScope]. */
internal class FeatureScopeReference :
    Function2<Scope, Element, Scope> {
    /**
     * The parameter order matches the factory: the parent scope comes first, then the owning
     * element.
     */
    override fun invoke(
        parentScope: Scope,
        owningSymbol: Element,
    ): Scope = ScopeFactory.createFeatureScope(parentScope, owningSymbol)
}
