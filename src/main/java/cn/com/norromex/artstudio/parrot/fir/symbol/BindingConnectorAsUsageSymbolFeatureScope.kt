/*
 * Binding connectors used as usages get a feature scope like attribute usages, built by forwarding
 * the enclosing scope and element to the feature-scope factory.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class BindingConnectorAsUsageSymbolFeatureScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createFeatureScope(scope, element)
    }
}
