/*
 * Attribute definitions get the same class scope that associations and behaviors get: the
 * enclosing scope and element go straight to the class-scope factory.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class AttributeDefinitionSymbolClassScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createClassScope(scope, element)
    }
}
