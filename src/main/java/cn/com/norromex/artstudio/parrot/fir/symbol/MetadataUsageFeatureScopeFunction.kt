package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory


import org.eclipse.syson.sysml.Element

/** Function reference to [ScopeFactory.createFeatureScope] used when building metadata usage symbols. */
internal class MetadataUsageFeatureScopeFunction : (Scope, Element) -> Any? {
    /**
     * Arity 2 and the descriptor above must match these two parameters and the Scope result.
     * Update them together if createFeatureScope's signature changes.
     */
    override fun invoke(parentScope: Scope, owningSymbol: Element): Scope = ScopeFactory.createFeatureScope(parentScope, owningSymbol)
}
