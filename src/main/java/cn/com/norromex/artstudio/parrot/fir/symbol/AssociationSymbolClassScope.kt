/*
 * Produces the nested scope for an association by passing the enclosing scope and the element to
 * the class-scope factory and returning its result unchanged.
 */
package cn.com.norromex.artstudio.parrot.fir.symbol

import cn.com.norromex.artstudio.parrot.fir.scope.Scope
import cn.com.norromex.artstudio.parrot.fir.scope.ScopeFactory
import org.eclipse.syson.sysml.Element

internal class AssociationSymbolClassScope : (Scope, Element) -> Scope {
    override fun invoke(scope: Scope, element: Element): Scope {
        return ScopeFactory.createClassScope(scope, element)
    }
}
