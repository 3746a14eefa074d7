/*
 * Builds the scope for a definition with ScopeFactory.createClassScope from the caller's scope and
 * the element; definitions get a class scope here, not the member scope that memberships get.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class DefinitionClassScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createClassScope(scope, element)
    }
}
